/*
 * Click handler that sends the user to the system auto-start settings with a guide window on top.
 * It records the click, marks the setting as handled in AppSettings2 and sets the fragment's
 * autoLaunchDone flag. It then picks the settings screen by the RomChecker.isMiuiV6OrV7 check.
 * Finally it posts a ViewHideRunnable built from this listener on the fragment's handler, 800 ms
 * later.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.device.RomChecker;

class AutoLaunchPermissionClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    AutoLaunchPermissionClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivityContext(), "InitCardMiUiSpecialAutoLaunchBoxClick");
        AppSettings2.setMiuiSpecialAutoLaunchSetting(true);
        fragment.autoLaunchDone = true;
        if (RomChecker.isMiuiV6OrV7(fragment.getActivity())) {
            // If opening the auto-start management screen throws, the auto-launch settings screen
            // and its matching guide are shown instead.
            try {
                AppUtils.openMiuiAutoStartManagement(fragment.getActivity());
                ToastUtils.showGuideWindow(R.layout.guide_setting_window_auto_start_management_launch_miui_v6_view, false);
            } catch (Exception e) {
                AppUtils.openMiuiAutoLaunchSettings(fragment.getActivity());
                ToastUtils.showGuideWindow(R.layout.guide_setting_window_auto_launch_miui_v6_view, false);
            }
        } else {
            AppUtils.openAutoLaunchSettings(fragment.getActivity(), fragment.getActivity().getPackageName());
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_auto_launch_view, true);
        }
        fragment.handler.postDelayed(new ViewHideRunnable(this), 800L);
    }
}
