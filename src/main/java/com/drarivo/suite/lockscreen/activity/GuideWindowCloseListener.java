package com.drarivo.suite.lockscreen.activity;

import android.view.View;

/**
 * Close button listener, used to close window when clicked.
 */
class GuideWindowCloseListener implements View.OnClickListener {

    GuideWindowFullScreenActivity activity;

    GuideWindowCloseListener(GuideWindowFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishes the activity directly; no result is set before closing.
        activity.finish();
    }
}
