/*
 * Click handler that logs an analytics event against the application context and opens the
 * long-press setting screen for a result under request code 4370.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingLockScreenLongPressActivity;

class LongPressClickListener implements View.OnClickListener {

    final SettingsHomeFragment fragment;

    LongPressClickListener(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.fragment.getAppContext(), "SettingsClickLockScreenLongPress");
        Intent intent = new Intent(this.fragment.getActivityContext(), SettingLockScreenLongPressActivity.class);
        // Marks this launch as not coming from the lock screen, as the control-panel style
        // listener does.
        intent.putExtra("EnterFromLocker", false);
        this.fragment.startActivityForResult(intent,
                4370);
    }
}
