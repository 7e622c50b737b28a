package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A pattern drawn twice on the photo-pattern screen is what the lock screen asks for, type 3. */
@RunWith(RobolectricTestRunner.class)
public class SettingLockPatternWithPhotoActivityTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drawL(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 50, 250);
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        touch(view, MotionEvent.ACTION_UP, 250, 250);
    }

    @Test
    public void patternDrawnTwiceIsTheLockPassword() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingLockPatternWithPhotoActivity.class);
        intent.putExtra("extra_mode", SecuritySettingsFragment.SecurityMode.ADD);
        SettingLockPatternWithPhotoActivity activity = Robolectric.buildActivity(SettingLockPatternWithPhotoActivity.class, intent).setup().get();
        View view = activity.patternView;
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);

        drawL(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        drawL(view);

        assertEquals("14789", LockerSettings.getLockPatternPassword());
        assertEquals(3, LockerSettings.getLockSecurityType());
    }
}
