/*
 * Runs two tests on the long-press setting screen. The first clicks the wallpaper-list row and
 * checks the stored switch, the activity's result code and a row label. The second stores value 1
 * and clicks the circular-menu row, then shows the lock screen through LockProcess and holds a
 * finger down on its unlock view. It advances the main looper so a long press can fire, and reads
 * the private floatingActionMenu field of the LockScreenViewController by reflection.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;
import com.drarivo.suite.lockscreen.view.custom.FloatingActionMenuView;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Choosing the wallpaper list stores long-press action 1 and returns it. */
@RunWith(RobolectricTestRunner.class)
public class SettingLockScreenLongPressActivityTest {

    @Test
    public void wallpaperListIsStored() {
        SettingLockScreenLongPressActivity activity = Robolectric.buildActivity(SettingLockScreenLongPressActivity.class).setup().get();
        activity.findViewById(R.id.box_wallpaper_list).performClick();
        assertEquals(1, LockerSettings.getLockerLongWallpaperSwitch());
        // The click both stores the choice and sets RESULT_OK, which the shadow records.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // the rows carry their words
        assertEquals("Circular menu", ((TextView) ((ViewGroup) activity.findViewById(R.id.box_circular_menu)).getChildAt(0)).getText().toString());
    }

    /** After choosing the circular menu, a long press on the lock screen opens that menu. */
    @Test
    public void circularMenuOpensOnALongPressOfTheLockScreen() {
        // Starting from 1 means the circular-menu click has to overwrite the stored value before
        // the menu can appear.
        LockerSettings.setLockerLongWallpaperSwitch(1);
        Robolectric.buildActivity(SettingLockScreenLongPressActivity.class).setup().get()
                .findViewById(R.id.box_circular_menu).performClick();

        LockScreenController lock = LockProcess.showLockScreen().getLockStateManager();
        View swipe = lock.getContentView().findViewById(R.id.unlock);
        // Layout gives the view bounds of 400x800, so the down event at (200,300) falls inside it.
        swipe.layout(0, 0, 400, 800);
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; with no ACTION_UP, the press stays held.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0);
        swipe.dispatchTouchEvent(down);
        down.recycle();
        // One second of looper time is well past the platform's long-press timeout, so a pending
        // long-press callback gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // The controller's views are looked up by class name, and the menu field is private, so
        // ReflectionHelpers reads it by name.
        FloatingActionMenuView menu = ReflectionHelpers.getField(
                lock.getViews().get(LockScreenViewController.class.getName()), "floatingActionMenu");
        // The null check turns a missing menu into a plain assertion failure rather than an
        // exception.
        assertTrue(menu != null && menu.isMenuOpen());
    }
}
