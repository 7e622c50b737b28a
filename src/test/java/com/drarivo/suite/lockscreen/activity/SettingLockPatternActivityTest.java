/*
 * Builds the pattern setup activity in ADD mode and checks the cancel button's label through
 * LockProcess.word. It then gives the pattern view a fixed 300x300 layout and feeds it synthetic
 * touches: touch sends one event, and drawL strings four of them into one stroke. The stroke is
 * drawn twice with the main looper advanced in between, and AppSettings2 must end up holding the
 * cell sequence and type 1.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A pattern drawn twice in ADD mode is saved as the password with security type 1. */
@RunWith(RobolectricTestRunner.class)
public class SettingLockPatternActivityTest {

    /**
     * Builds an event stamped with the current uptime for both down time and event time,
     * dispatches it straight to the view and returns it to the MotionEvent pool with recycle.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A 300x300 view split into a 3x3 grid has 100px cells, so (50,50) is the centre of cell 1.
     * The move to (250,50) crosses the top row through 2 to 3, and the move to (250,250) goes down
     * the right column through 6 to 9, giving 12369.
     */
    private static void drawL(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        touch(view, MotionEvent.ACTION_UP, 250, 250);
    }

    @Test
    public void patternDrawnTwiceIsSaved() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingLockPatternActivity.class);
        intent.putExtra("extra_mode", SecuritySettingsFragment.SecurityMode.ADD);
        SettingLockPatternActivity activity = Robolectric.buildActivity(SettingLockPatternActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.cancel), String.valueOf(LockProcess.word(activity.findViewById(R.id.btn_cancel))));
        View view = activity.patternView;
        // Without an exact measure and layout the view would have no size, and the touches would
        // hit no cell.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);

        drawL(view);
        // 1.5 seconds of main-looper time let any delayed work the activity posts after the first
        // stroke run before the second stroke starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        drawL(view);

        assertEquals("12369", AppSettings2.getLockPatternPassword());
        assertEquals(1, AppSettings2.getLockSecurityType());
    }
}
