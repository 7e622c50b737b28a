/*
 * Holds a shared helper that installs a fake audio player through the package manager and builds a
 * status-bar notification for it. The test posts that notification to SystemNotificationListener.
 * After a task on the listener's executor has run, the last broadcast with the metachanged action
 * must carry the notification's title as track and its text as artist.
 */
package com.drarivo.suite.lockscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A music player's notification is broadcast as a track change with its track and artist. */
@RunWith(RobolectricTestRunner.class)
public class MusicTrackBroadcastTest {

    /** Installs a player (it opens audio files) and returns its notification for the track "Blue Moon" by Billie Holiday. */
    public static StatusBarNotification playerTrack(Application app) {
        Intent play = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/music.mp3"), "audio/*");
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.example.player";
        player.activityInfo.name = "com.example.player.PlayerActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(play, player);
        Notification n = new Notification.Builder(app, "music").setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle("Blue Moon").setContentText("Billie Holiday").build();
        // Package and opPkg are the player's package, matching the resolve info above, with id 3,
        // no tag, zero uid, pid and score, the current user and now as the post time.
        return new StatusBarNotification("com.example.player", "com.example.player", 3, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis());
    }

    @Test
    public void playerNotificationBroadcastsTrackAndArtist() throws Exception {
        NiceLockApplication app = LockProcess.start();
        StatusBarNotification posted = playerTrack(app);
        SystemNotificationListener listener = Robolectric.buildService(SystemNotificationListener.class).create().get();
        listener.onNotificationPosted(posted);
        // 200 ms of looper time runs any main-thread steps the post schedules before the executor
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        CountDownLatch done = new CountDownLatch(1);
        // Waits up to five seconds for a task queued on the listener's executor after the post;
        // the assertion fails if it has not run by then.
        listener.executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));

        Intent sent = null;
        // The loop keeps the last matching broadcast; if none was sent, sent stays null and the
        // first assertion below throws a NullPointerException.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.drarivo.suite.lockscreen.metachanged".equals(intent.getAction())) {
                sent = intent;
            }
        }
        assertEquals("Blue Moon", sent.getStringExtra("track"));
        assertEquals("Billie Holiday", sent.getStringExtra("artist"));
    }
}
