package com.drarivo.suite.lockscreen.view.musiccontroller;

import java.util.Map;

/**
 * Shows the latest metadata reported by the current player, then hides it after 3 s.
 */
class UpdateInfoRunnable implements Runnable {

    final MusicControllerView view;

    UpdateInfoRunnable(MusicControllerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        MusicMetadata metadata = null;
        for (Map.Entry<String, MusicMetadata> entry : view.musicInfoMap.entrySet()) {
            if (view.isCurrentPlayer(entry.getKey())) {
                metadata = entry.getValue();
            }
        }
        if (metadata != null) {
            view.handler.post(new NotificationInfoRunnable(view, metadata));
        }
    }
}
