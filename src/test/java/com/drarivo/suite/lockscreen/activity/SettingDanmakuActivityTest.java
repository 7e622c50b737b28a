/*
 * Walks the danmaku settings flow across two activities. The switch is turned on in
 * SettingDanmakuActivity, which then starts SettingDanmakuGroupActivity for a result with request
 * code 16. The test taps the group list, sends a location update, and hands the result back to the
 * settings screen. The group screen is built from the intent that the settings screen started, and
 * its result is fed back by hand because the two test activities are not linked.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The switch turns danmaku on and enables the group row; the row opens the group screen, a group
 * picked there is stored, its location is stored, and back on the settings screen the row names it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingDanmakuActivityTest {

    @Test
    public void switchOnThenPickGroup() throws Exception {
        SettingDanmakuActivity settings = Robolectric.buildActivity(SettingDanmakuActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.swh_danmaku)).setChecked(true);
        assertTrue(AppSettings2.isShowDanmaku());
        assertTrue(settings.groupBox.isEnabled());

        settings.groupBox.performClick();
        ShadowActivity.IntentForResult open = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(16, open.requestCode);
        SettingDanmakuGroupActivity groups = Robolectric.buildActivity(SettingDanmakuGroupActivity.class, open.intent).setup().get();
        ListView list = (ListView) groups.findViewById(R.id.list_danmaku_group);
        // a finger's tap on the third row, as the list delivers it
        View window = groups.getWindow().getDecorView();
        // Measures and lays out the window at 480 x 800 so that the list's children have real
        // positions to aim a touch at.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        // The centre of the third child, in the list's own coordinates, which is what
        // list.dispatchTouchEvent expects.
        float y = list.getChildAt(2).getTop() + list.getChildAt(2).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at x 100, 50 ms apart, form a tap that the list turns into an item click.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // The stored group may land after the looper has idled, so the test polls up to 100 times
        // at 50 ms, about five seconds, before asserting.
        for (int i = 0; i < 100 && !"G:4".equals(AppSettings2.getDanmakuGroup()); i++) {
            Thread.sleep(50);
        }
        assertEquals("G:4", AppSettings2.getDanmakuGroup());
        // Idles again so that the selection change made after storing shows on selectedGroup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(groups.selectedGroup.isSelect());

        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(31.5);
        location.setLongitude(121.25);
        groups.onLocationChanged(location);
        // The location is stored as "latitude,longitude"; 31.5 and 121.25 are exact in binary
        // floating point, so the text carries no rounding tail.
        assertEquals("31.5,121.25", AppSettings2.getLastLocation());

        groups.finish();
        ShadowActivity back = shadowOf(groups);
        assertEquals(Activity.RESULT_OK, back.getResultCode());
        // Delivers the group screen's result code and intent to the settings screen against the
        // intent it started, as a return from that screen would.
        shadowOf(settings).receiveResult(open.intent, back.getResultCode(), back.getResultIntent());
        // For this pick, the row's subtitle is the danmaku_group_nearby string.
        assertEquals(settings.getString(R.string.danmaku_group_nearby),
                ((TextView) settings.findViewById(R.id.sub_txt_danmaku_group)).getText().toString());
        // the picked group shows in the worded row the user taps
        assertSame(settings.groupBox, settings.findViewById(R.id.sub_txt_danmaku_group).getParent());
    }
}
