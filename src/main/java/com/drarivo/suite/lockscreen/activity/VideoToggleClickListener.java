package com.drarivo.suite.lockscreen.activity;

import android.view.View;

/**
 * Toggle click listener, shows or hides the header view on each click.
 */
class VideoToggleClickListener implements View.OnClickListener {

    NiceLockVideoActivity activity;

    VideoToggleClickListener(NiceLockVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the next click
        // shows the header.
        if (activity.headerView.getVisibility() == View.VISIBLE) {
            activity.headerView.setVisibility(View.GONE);
        } else {
            activity.headerView.setVisibility(View.VISIBLE);
        }
    }
}
