/*
 * Opens the control panel style screen as from settings and clicks the right card of the list's
 * first row. It checks that style 2 is stored and returned with RESULT_OK in the IntentResultCode
 * extra.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Tapping the rainbow style card stores it and returns its id in IntentResultCode. */
@RunWith(RobolectricTestRunner.class)
public class SettingControlPanelStyleActivityTest {

    @Test
    public void tappedStyleIsStoredAndReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingControlPanelStyleActivity.class);
        // False marks the screen as opened from settings rather than from the lock screen.
        intent.putExtra("EnterFromLocker", false);
        SettingControlPanelStyleActivity activity = Robolectric.buildActivity(SettingControlPanelStyleActivity.class, intent).setup().get();
        // 400 ms of looper time lets posted setup finish before the adapter is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // The row is built straight from the adapter with no recycled view, rather than taken from
        // a laid-out list.
        View row = activity.styleAdapter.getView(0, null, activity.listView);
        row.findViewById(R.id.view_right).performClick();

        assertEquals(2, AppSettings2.getControlPanelStyle());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("IntentResultCode", -1));
    }
}
