package com.drarivo.suite.lockscreen.view.musiccontroller;

import android.text.TextUtils;

/**
 * Shows a track read from a player's notification as "Track - Artist"; it hides 3 s later.
 */
class NotificationInfoRunnable implements Runnable {

    final MusicControllerView view;

    final MusicMetadata metadata;

    NotificationInfoRunnable(MusicControllerView view, MusicMetadata metadata) {
        this.view = view;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(metadata.artist)) {
            view.musicNameText.setText(metadata.track);
        } else {
            view.musicNameText.setText(metadata.track + " - " + metadata.artist);
        }
        view.scheduleHideInfo(metadata.track, metadata.artist);
    }
}
