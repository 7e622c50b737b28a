/*
 * Click handler that records an analytics event and opens SelectAppsActivity with
 * SelectMode.BOOSTER under the "extra_mode" extra, so that screen starts in booster mode rather
 * than its default.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SelectAppsActivity;

class BoosterIgnoreAppsClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    BoosterIgnoreAppsClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivityContext(), "SettingHomeBoosterIgnoreApps");
        Intent intent = new Intent(fragment.getActivity(), SelectAppsActivity.class);
        intent.putExtra("extra_mode", SelectAppsActivity.SelectMode.BOOSTER);
        fragment.startActivity(intent);
    }
}
