package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.GuideDoneSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A6: the permission guide hosts its steps fragment and cannot be left with back. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void hostsStepsAndConsumesBack() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof GuideDoneSettingsFragment);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }
}
