/*
 * Click handler that marks the auto-launch float-window step as set, opens this app's system
 * settings page, and then shows a guide overlay.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;

class FlymeAutoLaunchClickListener implements View.OnClickListener {

    final SettingsHomeFragment fragment;

    FlymeAutoLaunchClickListener(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.fragment.getActivityContext(), "FlymeSpecialAutoLaunchFloatWindowBoxClick");
        AppSettings2.setFlymeSpecialAutoLaunchFloatWindowsSetting(true);
        AppUtils.openAppSettings(this.fragment.getActivity(), this.fragment.getActivity().getPackageName());
        // The guide is posted 300 ms after the settings page is launched, which gives that screen
        // time to start before the window appears.
        this.fragment.handler.postDelayed(new FlymeAutoLaunchShowRunnable(this), 300);
    }
}
