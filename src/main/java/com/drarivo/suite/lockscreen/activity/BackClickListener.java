/*
 * Closes the owning screen when the header back button is tapped; AbsActionBarActivity installs it
 * by default.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AbsActionBarActivity activity;

    BackClickListener(AbsActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
