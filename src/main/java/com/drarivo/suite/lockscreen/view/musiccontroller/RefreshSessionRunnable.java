package com.drarivo.suite.lockscreen.view.musiccontroller;

/**
 * The remote controller registered 200 ms ago: keys and play state now go through it.
 */
class RefreshSessionRunnable implements Runnable {

    final MusicControllerView view;

    RefreshSessionRunnable(MusicControllerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.useRemoteController = view.remoteController != null;
    }
}
