package com.drarivo.suite.lockscreen.view.musiccontroller;

/**
 * Shows the settled play state: the play/pause icon and the note blink.
 */
class ToggleAnimationRunnable implements Runnable {

    final MusicControllerView view;

    ToggleAnimationRunnable(MusicControllerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.updatePlayButton();
    }
}
