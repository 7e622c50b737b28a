/*
 * Enters a PIN on SettingLockNumberActivity in add mode by sending touches at computed cell
 * centres of its keypad view, twice, the second time to confirm. It checks that the PIN and
 * security type 2 are stored, the result is RESULT_OK, and the activity finishes. layOut must run
 * before tap, because the tap coordinates assume the 300 x 400 layout that it sets.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A PIN typed twice is stored as the password the lock screen asks for, with type 2. */
@RunWith(RobolectricTestRunner.class)
public class SettingLockNumberActivityTest {

    /** Taps the keypad key at row and column of a 300 x 400 keypad (cells 100 px square). */
    static void tap(View keypad, int row, int column) {
        long now = SystemClock.uptimeMillis();
        // A down then an up at the same point and time make one tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Cell centre: row 1, column 0 gives (50, 150).
            MotionEvent event = MotionEvent.obtain(now, now, action, 50 + 100 * column, 50 + 100 * row, 0);
            keypad.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Assumes digits run from 1 at the top left, three per row: (0,0) is 1, (0,1) is 2, (0,2) is 3
     * and (1,0) is 4.
     */
    static void type1234(View keypad) {
        tap(keypad, 0, 0);
        tap(keypad, 0, 1);
        tap(keypad, 0, 2);
        tap(keypad, 1, 0);
    }

    static void layOut(View keypad) {
        keypad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        keypad.layout(0, 0, 300, 400);
    }

    @Test
    public void pinTypedTwiceIsTheLockPassword() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingLockNumberActivity.class);
        intent.putExtra("extra_mode", SecuritySettingsFragment.SecurityMode.ADD);
        SettingLockNumberActivity activity = Robolectric.buildActivity(SettingLockNumberActivity.class, intent).setup().get();
        // the white keys stand on a dark veil, with the tip in light text under them
        int tip = ((android.widget.TextView) activity.findViewById(R.id.txt_tips)).getCurrentTextColor();
        // Each channel must be at least 0xC0 (192 of 255), which makes the text light.
        assertTrue(android.graphics.Color.red(tip) >= 0xC0 && android.graphics.Color.green(tip) >= 0xC0 && android.graphics.Color.blue(tip) >= 0xC0);
        // Without this layout the keypad has no size, and the touches would land outside any key.
        layOut(activity.lockNumberView);

        type1234(activity.lockNumberView);
        // The second entry confirms the first.
        type1234(activity.lockNumberView);
        // 500 ms lets the posted confirm-and-save run before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals("1234", LockerSettings.getLockPatternPassword());
        assertEquals(2, LockerSettings.getLockSecurityType());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
