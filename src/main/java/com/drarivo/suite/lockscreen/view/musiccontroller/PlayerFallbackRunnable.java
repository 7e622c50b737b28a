package com.drarivo.suite.lockscreen.view.musiccontroller;

/**
 * The default player is no known music player, so no track is shown.
 */
class PlayerFallbackRunnable implements Runnable {

    final MusicControllerView view;

    PlayerFallbackRunnable(MusicControllerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setShowingMusicInfo(false);
    }
}
