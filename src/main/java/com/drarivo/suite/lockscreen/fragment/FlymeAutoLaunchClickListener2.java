/*
 * Flyme auto-launch button handler. It sets the Flyme float-window flag in AppSettings2 and opens
 * this app's detail settings. It then posts DelayedFlymeAutoLaunchAlertRunnable on the fragment's
 * handler, so the guide appears 300 ms later.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;

class FlymeAutoLaunchClickListener2 implements View.OnClickListener {
    final SettingsHomeFragment fragment;

    FlymeAutoLaunchClickListener2(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppSettings2.setFlymeSpecialAutoLaunchFloatWindowsSetting(true);
        AppUtils.openAppDetailSettings(fragment.getContext(), fragment.getContext().getPackageName());
        fragment.handler.postDelayed(new DelayedFlymeAutoLaunchAlertRunnable(this), 300);
    }

}
