/*
 * Builds metadata for a notification from a recognized music-player package and, when metadata
 * exists, broadcasts its track and artist as an ordered metachanged intent. It then stores the
 * result in the service's static musicController.
 */
package com.drarivo.suite.lockscreen.service;

import android.app.Notification;
import android.content.Intent;

import com.drarivo.suite.lockscreen.view.musiccontroller.MusicMetadata;
import com.drarivo.suite.lockscreen.view.musiccontroller.MusicPlayerUtils;

class MusicTrackTask implements Runnable {
    final SystemNotificationService service;
    final String packageName;
    final Notification notification;

    MusicTrackTask(SystemNotificationService service, String packageName, Notification notification) {
        this.service = service;
        this.packageName = packageName;
        this.notification = notification;
    }

        @Override
        public void run() {
            boolean isMusicPlayer = MusicPlayerUtils.isMusicPlayerPackage(service.getApplication(), packageName);
            if (isMusicPlayer) {
                // build metadata
                MusicMetadata metadata = MusicPlayerUtils.buildMusicMetadata(packageName, notification);
                if (metadata != null) {
                    // send broadcast
                    Intent avrcpIntent = new Intent("com.drarivo.suite.lockscreen.metachanged");
                    avrcpIntent.putExtra("track", metadata.track);
                    avrcpIntent.putExtra("artist", metadata.artist);
                    service.sendOrderedBroadcast(avrcpIntent, null);
                }

                // Stored even when null, so a music notification that yields no metadata clears
                // the previous controller value; packages that are not music players leave it
                // untouched.
                SystemNotificationService.musicController = metadata;
            }
        }
}
