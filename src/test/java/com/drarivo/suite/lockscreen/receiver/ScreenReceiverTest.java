/*
 * Exercises screen and system-dialog broadcasts with the daemon's receivers registered. A
 * screen-off while not interactive locks and starts DefaultLockScreen; once that activity is set
 * up, the lock shows, a last lock time is stored and the lock sound plays. A home-key broadcast
 * while paused locks again. With a note open and a password set, a global-actions broadcast (the
 * power key's long press) brings up the password view.
 */
package com.drarivo.suite.lockscreen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.PowerManager;
import android.os.Looper;

import com.drarivo.suite.lockscreen.DefaultLockScreen;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.NoteViewController;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** With the lock on, the screen going off locks and starts the lock screen; the home key and the power key's long press. */
@RunWith(RobolectricTestRunner.class)
public class ScreenReceiverTest {

    /** Settings written here (a password) stay with this test. */
    @Before
    @After
    public void freshSettings() {
        // Nulling the cached static instance means settings stored through it in one test are not
        // read from it in another.
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
    }

    @Test
    public void screenOffLocksAndShowsLockScreen() {
        AppSettings.setLockScreenOn(true);
        NiceLockApplication app = LockProcess.start();
        Robolectric.buildService(DaemonService.class).create();
        // Marked non-interactive so that the screen counts as off when the screen-off broadcast
        // arrives.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenController.LockState2.LOCKED, app.getLockStateManager().getState());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultLockScreen.class.getName(), started.getComponent().getClassName());
        // The started activity is only recorded, so it is built from that intent here before the
        // lock can report showing.
        Robolectric.buildActivity(DefaultLockScreen.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getLockStateManager().isShowing());
        assertTrue(LockerSettings.getLastLockTime() > 0);
        // The player's SoundPool is read by reflection from its soundPool field so the shadow can
        // tell which resource was played.
        SoundPool sounds = ReflectionHelpers.getField(app.getSoundPlayer(), "soundPool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.lock));
    }

    @Test
    public void homeKeyWhilePausedLocksAgain() {
        AppSettings.setLockScreenOn(true);
        NiceLockApplication app = LockProcess.start();
        Robolectric.buildService(DaemonService.class).create();
        LockScreenController lock = app.getLockStateManager();
        lock.lock();
        lock.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // Activities started by lock() are dropped, so the next started activity checked below
        // comes from the home-key broadcast.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenController.LockState2.LOCKED, lock.getState());
        assertEquals(DefaultLockScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void powerLongPressOverTheNoteAsksForThePassword() {
        AppSettings.setLockSecurityType(2);
        AppSettings.setLockPatternPassword("1509");
        NiceLockApplication app = LockProcess.showLockScreen();
        Robolectric.buildService(DaemonService.class).create();
        LockScreenController lock = app.getLockStateManager();
        new NoteViewController(lock).show();
        // A second of looper time lets the note view's delayed steps run before the power-key
        // broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "globalactions"));
        shadowOf(Looper.getMainLooper()).idle();
        // The password view is looked up by the name of the view-controller LockScreenController,
        // a different class from the lock-state LockScreenController imported above.
        BaseViewController prompt = lock.getViews().get(com.drarivo.suite.lockscreen.view.controller.LockScreenController.class.getName());
        assertTrue(prompt != null && prompt.isShowing());
    }
}
