package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E17: a long press on the tips image copies the account name. */
@RunWith(RobolectricTestRunner.class)
public class SettingRedPacketRaidersActivityTest {

    @Test
    public void longPressCopiesAccountName() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        SettingRedPacketRaidersActivity activity = Robolectric.buildActivity(SettingRedPacketRaidersActivity.class).setup().get();
        activity.findViewById(R.id.raiders_title3).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getString(R.string.settings_red_nice_app),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
