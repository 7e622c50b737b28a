/*
 * Close button for the video screen. It stops the player only when one exists and is playing, and
 * finishes the activity in both cases.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

/**
 * Close button listener, used to close video when clicked.
 */
class VideoCloseClickListener implements View.OnClickListener {

    NiceLockVideoActivity activity;

    VideoCloseClickListener(NiceLockVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With a null or idle mediaPlayer, stop is skipped and the activity just finishes.
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
