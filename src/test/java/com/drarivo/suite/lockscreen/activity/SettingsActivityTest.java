package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.fragment.SettingsHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E1: the hub opens the tab named by the extra (Home by default) and switches on a footer tap. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void extraPicksTabAndFooterSwitches() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        intent.putExtra("extra_action_show_fragment", SettingsActivity.Tab.Unlock);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof SecuritySettingsFragment);
        activity.findViewById(R.id.box_settings_home).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof SettingsHomeFragment);
    }
}
