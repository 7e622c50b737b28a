/*
 * Click handler that opens the screen built by SettingRedPacketActivity.createIntent; it has no
 * rapid-click check, so every tap calls startActivity.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.activity.SettingRedPacketActivity;

class RedPacketClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    RedPacketClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        this.outer.startActivity(SettingRedPacketActivity.createIntent(this.outer.getActivity()));
    }
}
