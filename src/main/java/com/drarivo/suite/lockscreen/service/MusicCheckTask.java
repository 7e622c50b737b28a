/*
 * Moves a posted music notification onto the listener's executor for the music-player check and
 * broadcast, then removes its key from the listener's pendingPosts map.
 */
package com.drarivo.suite.lockscreen.service;

import android.service.notification.StatusBarNotification;

class MusicCheckTask implements Runnable {
    final SystemNotificationListener listener;
    final StatusBarNotification notification;
    final String key;

    MusicCheckTask(SystemNotificationListener listener, StatusBarNotification notification, String key) {
        this.listener = listener;
        this.notification = notification;
        this.key = key;
    }

    @Override
    public void run() {
        listener.executor.execute(new MusicBroadcastTask(this));
        // The key is dropped as soon as the work is queued, not after MusicBroadcastTask has
        // finished.
        listener.pendingPosts.remove(key);
    }
}
