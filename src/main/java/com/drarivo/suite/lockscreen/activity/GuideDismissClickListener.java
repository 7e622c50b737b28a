/*
 * Finishes the guide window activity when the dismiss control is tapped; it acts the same as the
 * close listener.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class GuideDismissClickListener implements View.OnClickListener {

    final GuideWindowActivity activity;

    GuideDismissClickListener(GuideWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
