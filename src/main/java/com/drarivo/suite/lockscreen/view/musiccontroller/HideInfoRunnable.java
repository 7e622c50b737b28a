package com.drarivo.suite.lockscreen.view.musiccontroller;

/**
 * Hides the track text; posted 3 s after the latest update.
 */
class HideInfoRunnable implements Runnable {

    final MusicControllerView view;

    HideInfoRunnable(MusicControllerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setShowingMusicInfo(false);
    }
}
