/*
 * Click handler on the settings home screen that logs an analytics event and opens the auto-sleep
 * time screen for a result.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingAutoSleepTimeActivity;

class AutoSleepTimeClickListener implements View.OnClickListener {

    final SettingsHomeFragment fragment;

    AutoSleepTimeClickListener(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "ClickSetAutoSleepTime");
        // Request code 4369 differs from the 4370 and 4371 used by the long-press and
        // control-panel listeners, so the fragment can tell the results apart.
        this.fragment.startActivityForResult(
                new Intent(this.fragment.getActivityContext(), SettingAutoSleepTimeActivity.class),
                4369);
    }
}
