/*
 * Robolectric test that opens the number-lock screen in VERIFY mode with no wallpaper stored. It
 * checks that the first child of the content root is an ImageView with a drawable, and that the
 * activity kept the mode passed in the extra_mode extra.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With no wallpaper chosen, the password screens lay the bundled blurred image beneath their content. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperBackgroundActivityTest {

    @Test
    public void blurredImageLiesBeneathContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingLockNumberActivity.class);
        intent.putExtra("extra_mode", SecuritySettingsFragment.SecurityMode.VERIFY);
        SettingLockNumberActivity activity = Robolectric.buildActivity(SettingLockNumberActivity.class, intent).setup().get();
        // The content frame's first child is the layout root. That root's child 0 is drawn first,
        // so it lies beneath its siblings.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View bottom = root.getChildAt(0);
        assertTrue(bottom instanceof ImageView);
        assertNotNull(((ImageView) bottom).getDrawable());
        assertTrue(activity.mode == SecuritySettingsFragment.SecurityMode.VERIFY);
    }
}
