/*
 * Builds the red-packet settings screen and checks that its sound switch starts disabled. It then
 * turns the main switch on through setChecked, so the switch's change listener runs. That must
 * store 1 in AppSettings2, start the step screen and enable the sound switch. Toggling the sound
 * switch must then match AppSettings, and the raiders row must start the step screen again.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first switch-on opens the setup steps and enables the rows; a row's flag is stored where the red-packet notifier reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingRedPacketActivityTest {

    @Test
    public void firstSwitchOnOpensStepsAndEnablesRows() {
        SettingRedPacketActivity activity = Robolectric.buildActivity(SettingRedPacketActivity.class).setup().get();
        Switch sound = (Switch) activity.findViewById(R.id.txt_red_packet_sound_opened);
        assertFalse(sound.isEnabled());

        ((Switch) activity.findViewById(R.id.txt_red_packet_opened)).setChecked(true);
        assertEquals(1, AppSettings2.getRedPacketOpened());
        assertEquals(SettingRedPacketStepActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sound.isEnabled());

        // Flipping whatever state the switch has keeps the check independent of the stored
        // default.
        sound.setChecked(!sound.isChecked());
        assertEquals(sound.isChecked(), AppSettings.isRedPacketSoundOpened());

        activity.findViewById(R.id.settings_red_packet_raiders).performClick();
        assertEquals(SettingRedPacketStepActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
