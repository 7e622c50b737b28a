package com.drarivo.suite.lockscreen.view.musiccontroller;

/**
 * Delayed track text: shown only if the media control has become active in the meantime.
 */
class ShowInfoRunnable implements Runnable {

    final MusicControllerView view;

    final String title;

    final String artist;

    ShowInfoRunnable(MusicControllerView view, String title, String artist) {
        this.view = view;
        this.title = title;
        this.artist = artist;
    }

    @Override
    public void run() {
        view.showMusicInfo(title, artist);
    }
}
