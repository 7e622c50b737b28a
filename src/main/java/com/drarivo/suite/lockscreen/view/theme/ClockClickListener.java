/*
 * Forwards a click on the analog clock to its ThemeView16's bindViews, which switches the clock
 * between its full and narrowed layouts.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.View;

class ClockClickListener implements View.OnClickListener {

    final DelayedStartTask task;
    ClockClickListener(DelayedStartTask task){
        this.task = task;
    }
    @Override
    public void onClick(final View v) {
        task.themeView.bindViews();
    }
}
