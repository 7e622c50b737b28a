/*
 * Closes the guide window activity when its close control is tapped, with no other side effects.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class GuideCloseClickListener implements View.OnClickListener {

    final GuideWindowActivity activity;

    GuideCloseClickListener(GuideWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
