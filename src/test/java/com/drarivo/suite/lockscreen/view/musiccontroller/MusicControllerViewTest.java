/*
 * Tests the lock screen's music controls: the next button reaches a player as media-key
 * broadcasts, each transport button gets real bounds and a word, and a player's notification fills
 * the track line, which later hides itself. The tests read broadcasts that the Robolectric
 * application records, and move the main looper and its clock forward by hand.
 */
package com.drarivo.suite.lockscreen.view.musiccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.service.MusicTrackBroadcastTest;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.service.SystemNotificationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MusicControllerViewTest {

    @Test
    public void nextButtonSendsTheNextKeyToThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        MusicControllerView controls = new MusicControllerView(app);
        // This player takes its keys as MEDIA_BUTTON broadcasts only.
        controls.curPlayerPackage = "tunein.player";

        // One click must produce exactly two MEDIA_BUTTON broadcasts addressed to the player's
        // package, both carrying KEYCODE_MEDIA_NEXT.
        controls.findViewById(R.id.img_music_next).performClick();

        List<Integer> keys = new ArrayList<Integer>();
        // The shadow application records every broadcast the app sent, in order; those with other
        // actions are skipped by the check below.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                assertEquals("tunein.player", intent.getPackage());
                KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                keys.add(key.getAction());
                assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, key.getKeyCode());
            }
        }
        // Two means a key-down followed by a key-up; a missing or extra event fails here.
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.ACTION_DOWN, (int) keys.get(0));
        assertEquals(KeyEvent.ACTION_UP, (int) keys.get(1));
    }

    /** Previous, play/pause and next each have a size and carry a word. */
    @Test
    public void eachButtonCarriesAWord() {
        MusicControllerView controls = new MusicControllerView(RuntimeEnvironment.getApplication());
        // Exactly 720 px wide with an unspecified height, so the view chooses its own height;
        // without measure and layout every button would report a width of 0.
        controls.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        controls.layout(0, 0, 720, controls.getMeasuredHeight());
        for (int id : new int[]{R.id.img_music_prev, R.id.img_music_play_pause, R.id.img_music_next}) {
            View button = controls.findViewById(id);
            // All three conditions share one assertion, so a failure does not say which one broke.
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0 && LockProcess.word(button) != null);
        }
    }

    @Test
    public void showsThePlayersTrackAndArtistThenHidesThem() throws Exception {
        Application app = LockProcess.start();
        StatusBarNotification posted = MusicTrackBroadcastTest.playerTrack(app);
        // The listener is created directly and the notification is registered as active before
        // onNotificationPosted, so both paths see it.
        SystemNotificationListener listener = Robolectric.buildService(SystemNotificationListener.class).create().get();
        shadowOf(listener).addActiveNotification(posted);
        listener.onNotificationPosted(posted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Polls up to 100 × 50 ms, about 5 s, until the listener reports a current key.
        for (int i = 0; i < 100 && listener.getCurrentKey() == null; i++) {
            Thread.sleep(50);
        }

        // The controls come on screen and read the player's track from its notification.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MusicControllerView controls = new MusicControllerView(screen);
        screen.setContentView(controls);
        CountDownLatch loaded = new CountDownLatch(1);
        // Waits up to 5 s for a task queued on the view's executor to run, then drains the main
        // looper so results posted back from that work are applied.
        controls.executor.execute(loaded::countDown);
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = (TextView) controls.findViewById(R.id.txt_music_name);
        // The line joins the track title and the artist with " - ".
        assertEquals("Blue Moon - Billie Holiday", name.getText().toString());
        assertTrue(name.isShown());

        // Advancing the looper clock by 3 s runs the delayed step that hides the track line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(name.isShown());
    }
}
