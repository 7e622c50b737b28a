/*
 * Robolectric tests of the smart-start app grid. Each test seeds the stored token list through
 * AppSettings2 and builds the activity with setup, so the grid is laid out and can be touched. The
 * outcome is read from the activity's apps field and, after the activity acts, back from
 * AppSettings2. The settings store is the state shared by test and activity, so each test writes
 * it before the activity is built.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The grid shows the stored quick-launch tokens plus an add tile; a deleted tile is gone from the
 * saved list; a tap on the add tile opens the app picker, whose saved pick the grid shows on return.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSmartStartAppsActivityTest {

    @Test
    public void deletedTileIsDroppedOnPause() {
        // Two seeded tokens give a grid of three children, because the activity appends the add
        // token after them, as the asserts below check.
        AppSettings2.setSmartStartApps(Arrays.asList("camera", "dial"));
        ActivityController<SettingSmartStartAppsActivity> controller = Robolectric.buildActivity(SettingSmartStartAppsActivity.class).setup();
        SettingSmartStartAppsActivity activity = controller.get();
        assertEquals(Arrays.asList("camera", "dial", "add"), activity.apps);
        assertEquals(3, activity.gridView.getChildCount());

        ((SettingSmartStartAppsActivity.AppTag) activity.gridView.getChildAt(1).getTag()).deleteButton.performClick();
        // The deletion is asserted only after pause, so the saved list is read once the activity
        // has been through its pause step. Index 1 held "dial", so only "camera" remains.
        controller.pause();

        assertEquals(Arrays.asList("camera"), AppSettings2.getSmartStartAppList());
    }

    @Test
    public void addTileOpensPickerAndItsPickIsShown() {
        AppSettings2.setSmartStartApps(Arrays.asList("camera"));
        SettingSmartStartAppsActivity activity = Robolectric.buildActivity(SettingSmartStartAppsActivity.class).setup().get();
        // With one stored token, the add tile sits at index 1, right after "camera".
        View add = activity.gridView.getChildAt(1);
        // The tap point is the centre of the add tile in grid coordinates; for example, a tile
        // with left 200 and width 100 gives x = 250.
        float x = add.getLeft() + add.getWidth() / 2f;
        float y = add.getTop() + add.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, go through the grid's own touch
        // handling rather than a direct click on the child view.
        activity.gridView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.gridView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectAppsActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(SelectAppsActivity.SelectMode.SMART_START_APP, picker.intent.getSerializableExtra("extra_mode"));

        // The picker's save is written straight to the store before its result arrives, so the
        // refreshed grid can only come from re-reading AppSettings2.
        AppSettings2.setSmartStartApps(Arrays.asList("camera", "dial"));
        // The timestamp is taken before the result is delivered, so the later check proves that
        // the upload time was set while the result was handled.
        long before = System.currentTimeMillis();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("camera", "dial", "add"), activity.apps);
        assertEquals(3, activity.gridView.getChildCount());
        assertTrue(AppSettings2.getUploadSmartStartAppDataTime().getTimeInMillis() >= before);
    }
}
