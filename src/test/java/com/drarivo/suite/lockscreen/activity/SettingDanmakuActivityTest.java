package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Switch;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E14: the switch turns danmaku on and enables the group row; a group picked on the group screen is stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingDanmakuActivityTest {

    @Test
    public void switchOnThenPickGroup() throws Exception {
        SettingDanmakuActivity settings = Robolectric.buildActivity(SettingDanmakuActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.swh_danmaku)).setChecked(true);
        assertTrue(AppSettings2.isShowDanmaku());
        assertTrue(settings.groupBox.isEnabled());

        SettingDanmakuGroupActivity groups = Robolectric.buildActivity(SettingDanmakuGroupActivity.class).setup().get();
        ListView list = (ListView) groups.findViewById(R.id.list_danmaku_group);
        list.performItemClick(null, 0, 0);
        for (int i = 0; i < 100 && !"A:ALL".equals(AppSettings2.getDanmakuGroup()); i++) {
            Thread.sleep(50);
        }
        assertEquals("A:ALL", AppSettings2.getDanmakuGroup());
        assertTrue(groups.selectedGroup.isSelect());
    }
}
