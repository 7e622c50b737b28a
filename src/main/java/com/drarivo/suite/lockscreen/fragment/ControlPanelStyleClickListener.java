/*
 * Click handler that logs an analytics event and opens the control-panel style screen for a result
 * under request code 4371.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingControlPanelStyleActivity;

class ControlPanelStyleClickListener implements View.OnClickListener {

    final SettingsHomeFragment fragment;

    ControlPanelStyleClickListener(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.fragment.getActivityContext(), "SettingsControlPanelEnterStyle");
        Intent intent = new Intent(this.fragment.getActivityContext(),
                SettingControlPanelStyleActivity.class);
        // Marks this launch as not coming from the lock screen; LongPressClickListener passes the
        // same extra.
        intent.putExtra("EnterFromLocker", false);
        this.fragment.startActivityForResult(intent,
                4371);
    }
}
