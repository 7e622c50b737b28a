/*
 * Click handler that opens SettingDanmakuGroupActivity from the fragment, with no extras, no
 * analytics event and no click throttling.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.drarivo.suite.lockscreen.activity.SettingDanmakuGroupActivity;

class DanmakuGroupClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    DanmakuGroupClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivityContext(), SettingDanmakuGroupActivity.class);
        fragment.startActivity(intent);
    }
}
