package com.drarivo.suite.lockscreen.activity;

/**
 * Start Runnable, start media play of current video while the screen is on.
 */
class VideoStartRunnable implements Runnable {

    NiceLockVideoActivity activity;

    VideoStartRunnable(NiceLockVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips silently when the screen is off or no player exists. The surface is made opaque
        // just before starting.
        if (activity.powerManager.isScreenOn() && activity.mediaPlayer != null) {
            activity.surfaceView.setAlpha(1.0F);
            activity.mediaPlayer.start();
        }
    }
}
