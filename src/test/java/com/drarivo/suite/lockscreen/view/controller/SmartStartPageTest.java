/*
 * Robolectric tests of the lock screen's smart-start page, driven through the running lock
 * process. tapCell stores the app list, shows the lock screen, opens the feed page, lets the main
 * looper run, then taps one grid cell with a down and an up event at its centre. The dial and
 * camera tests check the action of the next started activity and that the lock state became
 * UNLOCKED. Settings and static fields can carry over from earlier tests in the same process, so
 * each test writes the settings it needs before calling showLockScreen.
 */
package com.drarivo.suite.lockscreen.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.ui.draggablegridview.DraggableGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** The smart-start page shows the chosen apps; tapping the dial or camera cell unlocks and starts it. */
@RunWith(RobolectricTestRunner.class)
public class SmartStartPageTest {

    /**
     * Down time and event time are the same uptime instant, and the event is recycled after
     * dispatch because obtain takes it from a shared pool.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Shows the lock screen with dial and camera chosen, opens the smart-start page and taps cell i. */
    static NiceLockApplication tapCell(int i) {
        AppSettings.setLockSecurityType(0);
        // The list order sets the cell order: index 0 is dial and index 1 is camera, which is what
        // the two tapCell calls rely on.
        LockerSettings.setSmartStartApps(Arrays.asList("dial", "camera"));
        // A new process: the battery receiver of an earlier test's lock screen is not registered here.
        ReflectionHelpers.setStaticField(BatteryReceiver.class, "registered", false);
        NiceLockApplication app = LockProcess.showLockScreen();
        LockScreenViewController screen = (LockScreenViewController) app.getLockStateManager().getViews()
                .get(LockScreenViewController.class.getName());
        screen.showFeedPage();
        // Running the main looper for 500 ms lets the page's posted work finish before the grid is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        DraggableGridView grid = app.getLockStateManager().getContentView().findViewById(R.id.grid_view);
        // dial, camera and the add cell.
        assertEquals(3, grid.getChildCount());
        View cell = grid.getChildAt(i);
        // getLeft and getTop are relative to the grid, which receives the events, so this is the
        // cell's centre in grid coordinates; for example, left 0 and width 200 give x = 100.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);
        // The tap's click handling, the unlock and the activity start run on the main looper, so
        // it is advanced before the caller checks their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return app;
    }

    @Test
    public void dialCellUnlocksAndStartsTheDialer() {
        NiceLockApplication app = tapCell(0);
        // The application's shadow records activities started through it, and this reads the first
        // one not yet taken.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals(com.drarivo.suite.lockscreen.LockScreenController.LockState2.UNLOCKED, app.getLockStateManager().getState());
    }

    @Test
    public void cameraCellUnlocksAndStartsTheCamera() {
        NiceLockApplication app = tapCell(1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, started.getAction());
        assertEquals(com.drarivo.suite.lockscreen.LockScreenController.LockState2.UNLOCKED, app.getLockStateManager().getState());
    }

    /** With the smart-start button setting on, as the home tab's check box writes it, the lock screen shows the button, and it opens the page. */
    @Test
    public void tickedButtonShowsAndOpensThePage() {
        // The setting is written before the lock screen is built, so the button's visibility
        // reflects it when the view is created.
        AppSettings2.setShowSmartStartButtonOnScreen(true);
        NiceLockApplication app = LockProcess.showLockScreen();
        View button = app.getLockStateManager().getContentView().findViewById(R.id.btn_smart_start);
        assertTrue(button.isShown());
        // performClick calls the click listener directly, without going through touch dispatch.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(app.getLockStateManager().getContentView().findViewById(R.id.grid_view).isShown());
    }

    /** The page's layout, settings and wallpaper buttons each carry a word. */
    @Test
    public void pageButtonsCarryAWord() {
        AppSettings.setLockSecurityType(0);
        NiceLockApplication app = LockProcess.showLockScreen();
        ((LockScreenViewController) app.getLockStateManager().getViews().get(LockScreenViewController.class.getName()))
                .showFeedPage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = app.getLockStateManager().getContentView().getRootView();
        // The whole window is measured and laid out at exactly 720x1280, so the buttons have real
        // sizes and positions when their words are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        for (int id : new int[]{R.id.btn_layout, R.id.btn_setting, R.id.btn_wallpaper}) {
            // Each of the three buttons is checked in turn, and the test stops at the first one
            // whose word is null.
            assertTrue(LockProcess.word(root.findViewById(id)) != null);
        }
    }
}
