package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.CellBackgroundUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pallet colour given to a cell is saved in the cell config the colour-photo keypad reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingSecurityStyleDIYColorPhotoActivityTest {

    @Test
    public void cellColourIsSavedInConfig() {
        SettingSecurityStyleDIYColorPhotoActivity activity = Robolectric.buildActivity(SettingSecurityStyleDIYColorPhotoActivity.class).setup().get();
        ViewGroup pallet = (ViewGroup) activity.colorPallet.getChildAt(0);
        pallet.getChildAt(4).findViewById(R.id.view_color).performClick();
        ((ViewGroup) activity.findViewById(R.id.right_action_view_container)).getChildAt(0).performClick();

        String config = CellBackgroundUtils.readFile(LockerSettings.getLockCellBgColorPhotoBase64FilePath());
        assertTrue(config, ("," + config + ",").contains(",ac-3195037,"));
    }
}
