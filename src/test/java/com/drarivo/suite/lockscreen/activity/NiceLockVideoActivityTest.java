package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A8: the guide video runs in landscape; replay and share show once playback completes. */
@RunWith(RobolectricTestRunner.class)
public class NiceLockVideoActivityTest {

    @Test
    public void actionsShowAfterPlaybackAndHideOnReplay() {
        NiceLockVideoActivity activity = Robolectric.buildActivity(NiceLockVideoActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.onCompletion(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_action_area).getVisibility());
        activity.findViewById(R.id.btn_replay).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.view_action_area).getVisibility());
    }
}
