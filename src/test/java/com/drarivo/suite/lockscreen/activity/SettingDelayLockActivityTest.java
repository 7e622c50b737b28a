/*
 * Tests the password grace delay. Clicking the 30-second row stores 30 and sets RESULT_OK. With a
 * PIN set, a swipe on the lock screen within that delay unlocks straight away. swipeOnLockScreen
 * is public and static so other tests can call the same show-and-swipe sequence.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Choosing a row stores the password grace delay in seconds and reports the change. */
@RunWith(RobolectricTestRunner.class)
public class SettingDelayLockActivityTest {

    @Test
    public void thirtySecondsRowStoresDelay() {
        SettingDelayLockActivity activity = Robolectric.buildActivity(SettingDelayLockActivity.class).setup().get();
        // the row carries its worded radio
        assertEquals(activity.findViewById(R.id.box_30_seconds), activity.findViewById(R.id.rbtn_30_seconds).getParent());
        activity.findViewById(R.id.box_30_seconds).performClick();
        assertEquals(30, AppSettings2.getDelayLockTime());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Within the chosen delay of the last lock, a swipe unlocks without asking for the PIN. */
    @Test
    public void swipeWithinTheDelayUnlocksWithoutThePin() {
        // Type 2 is the PIN type, so the lock has a PIN to skip.
        AppSettings2.setLockPatternPassword("1509");
        AppSettings2.setLockSecurityType(2);
        // The delay is chosen through the real screen rather than written directly.
        Robolectric.buildActivity(SettingDelayLockActivity.class).setup().get().findViewById(R.id.box_30_seconds).performClick();

        LockScreenController lock = swipeOnLockScreen();
        // Reaching UNLOCKED with no PIN entered means the grace delay covered this unlock.
        assertEquals(LockScreenController.LockState2.UNLOCKED, lock.getState());
    }

    /** Shows the lock screen and swipes its unlock bar to the left, as a user unlocks. */
    public static LockScreenController swipeOnLockScreen() {
        NiceLockApplication app = LockProcess.showLockScreen();
        LockScreenController lock = app.getLockStateManager();
        // The unlock bar gets a 400 x 100 box by hand, with no real layout pass.
        View swipe = lock.getContentView().findViewById(R.id.unlock);
        swipe.layout(0, 0, 400, 100);
        long t = SystemClock.uptimeMillis();
        // x falls from 380 to 60, a 320 px drag to the left; the last point repeats 60 so the
        // release lands where the last move ended.
        float[] xs = {380, 300, 60, 60};
        for (int i = 0; i < xs.length; i++) {
            // For four points, this gives down at 380, moves at 300 and 60, and up at 60.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart at a fixed y of 20, inside the bar's 100 px height.
            MotionEvent event = MotionEvent.obtain(t, t + 20 * i, action, xs[i], 20, 0);
            swipe.dispatchTouchEvent(event);
            // Each event is recycled after dispatch because obtain draws it from a shared pool.
            event.recycle();
        }
        // 1500 ms of looper time lets the posted unlock steps run before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return lock;
    }
}
