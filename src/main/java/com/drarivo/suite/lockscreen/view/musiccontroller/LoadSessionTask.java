package com.drarivo.suite.lockscreen.view.musiccontroller;

/**
 * Runs on the view's executor and reads the player and its track without a notification listener.
 */
class LoadSessionTask implements Runnable {

    final MusicControllerView view;

    LoadSessionTask(MusicControllerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadPlayerInfo();
    }
}
