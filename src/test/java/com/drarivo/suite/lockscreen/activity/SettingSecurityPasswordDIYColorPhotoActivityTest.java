package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.drarivo.suite.lockscreen.R;

import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.lockpattern.PatternCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A code entered twice on the DIY colour-photo keypad is the lock password, with type 4096. */
@RunWith(RobolectricTestRunner.class)
public class SettingSecurityPasswordDIYColorPhotoActivityTest {

    /** The keys 1, 2, 3, 4 as the keypad reports them (row, column). */
    static List<PatternCell> keys1234() {
        List<PatternCell> keys = new ArrayList<PatternCell>();
        for (final int index : new int[]{0, 1, 2, 3}) {
            keys.add(new PatternCell() {
                public int getRow() { return index / 3; }
                public int getColumn() { return index % 3; }
            });
        }
        return keys;
    }

    @Test
    public void codeEnteredTwiceIsTheLockPassword() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSecurityPasswordDIYColorPhotoActivity.class);
        intent.putExtra("extra_mode", SecuritySettingsFragment.SecurityMode.ADD);
        SettingSecurityPasswordDIYColorPhotoActivity activity = Robolectric.buildActivity(SettingSecurityPasswordDIYColorPhotoActivity.class, intent).setup().get();
        // the tip under the keypad stays on the screen
        View tip = SettingSecurityStyleDIYColorPhotoActivityTest.layOut(activity).findViewById(R.id.txt_tips);
        assertTrue(tip.getHeight() > 0 && tip.getBottom() <= tip.getRootView().getHeight());
        ColorPhotoPasswordListener keypadListener = new ColorPhotoPasswordListener(activity);
        keypadListener.onCellsAdded(keys1234());
        keypadListener.onCellsAdded(keys1234());

        assertEquals("1234", LockerSettings.getLockPatternPassword());
        assertEquals(4096, LockerSettings.getLockSecurityType());
    }
}
