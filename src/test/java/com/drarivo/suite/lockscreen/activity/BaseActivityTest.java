package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * A title-bar screen puts its layout under the bar and its title in it; without the overlay
 * permission it opens the overlay settings, hints when the user comes back without it, and the back
 * arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void titleBarScreenAsksForOverlayAndBackCloses() {
        QuickLockActivity activity = Robolectric.buildActivity(QuickLockActivity.class).setup().get();
        assertEquals(activity.getString(R.string.quick_lock), ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(activity.findViewById(R.id.box_magic_locker) != null);

        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals(BaseActivity.OVERLAY_REQUEST_CODE, overlay.requestCode);
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.permission_not_setting), ShadowToast.getTextOfLatestToast());

        HostState.assertWordOn(activity.findViewById(R.id.img_back), activity.getString(R.string.img_back));
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
