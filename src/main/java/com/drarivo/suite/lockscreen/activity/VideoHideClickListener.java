package com.drarivo.suite.lockscreen.activity;

import android.view.View;

/**
 * Hide click listener, hides the action area and calls startPlaybackDelayed.
 */
class VideoHideClickListener implements View.OnClickListener {

    NiceLockVideoActivity activity;

    VideoHideClickListener(NiceLockVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The action area goes first; startPlaybackDelayed runs even if the area was already
        // hidden.
        activity.actionArea.setVisibility(View.GONE);
        activity.startPlaybackDelayed();
    }
}
