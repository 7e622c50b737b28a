/*
 * Runs on the listener's executor after a MusicCheckTask hands it over. If the notification's
 * package is recognized as a music player, it records that package as the listener's current key.
 * It then builds track and artist metadata from the notification and sends them in an ordered
 * metachanged broadcast. Nothing is sent when no metadata can be built.
 */
package com.drarivo.suite.lockscreen.service;

import android.content.Intent;

import com.drarivo.suite.lockscreen.view.musiccontroller.MusicMetadata;
import com.drarivo.suite.lockscreen.view.musiccontroller.MusicPlayerUtils;

class MusicBroadcastTask implements Runnable {
    final MusicCheckTask owner;

    MusicBroadcastTask(MusicCheckTask owner) {
        this.owner = owner;
    }

        @Override
        public void run() {
            final boolean isMusicPlayer = MusicPlayerUtils.isMusicPlayerPackage(owner.listener.getApplication(), owner.notification.getPackageName());
            if (isMusicPlayer) {
                // The current key is set before metadata is checked, so it changes even when the
                // broadcast below is skipped.
                owner.listener.currentKey = owner.notification.getPackageName();
                MusicMetadata metadata = MusicPlayerUtils.buildMusicMetadata(owner.notification.getPackageName(), owner.notification.getNotification());


                if (metadata == null) {
                    return;
                }

                // 发送广播
                Intent avrcpIntent = new Intent("com.drarivo.suite.lockscreen.metachanged");
                avrcpIntent.putExtra("track", metadata.track);
                avrcpIntent.putExtra("artist", metadata.artist);

                // A null receiver permission lets any registered receiver get this ordered
                // broadcast.
                owner.listener.sendOrderedBroadcast(avrcpIntent, null);
            }
        }
}
