/*
 * Handles a tap on the auto-start guide step. It drops the step from the fragment's pending
 * stepViews and records the auto-launch flag. On MIUI it also opens a system screen with a
 * floating guide. After 800 ms, AutoStartStepRunnable marks the step finished.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.device.RomChecker;

class AutoStartStepClickListener implements View.OnClickListener {
    AutoStartStepClickListener(GuideDoneSettingsFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The step is removed before anything is opened, so it leaves the pending list even when
        // opening settings throws.
        owner.stepViews.remove(view);

        AppSettings2.setMiuiSpecialAutoLaunchSetting(true);

        // On other ROMs nothing opens, but the flag is still set and the step still turns
        // finished.
        if (RomChecker.isMiui(owner.getActivity())) {
            try {
                AppUtils.openAutoStartManagement(owner.getActivity());
                ToastUtils.showGuideWindow(R.layout.guide_setting_window_auto_start_management_launch_miui_v6_view, false);
            } catch (Exception e) {
                AppUtils.openAutoLaunchSettings(owner.getActivity());
                ToastUtils.showGuideWindow(R.layout.guide_setting_window_auto_launch_miui_v6_view, false);
            }
        }

        owner.handler.postDelayed(new AutoStartStepRunnable(this), 800);
    }

    final GuideDoneSettingsFragment owner;
    final View view;
}
