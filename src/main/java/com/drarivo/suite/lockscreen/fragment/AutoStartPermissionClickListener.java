/*
 * Sends the user from a confirm dialog to a ROM-specific settings screen and shows a guide window
 * over it. MIUI gets float-window or app-detail settings, opened for result 1003. Flyme OS 4 gets
 * app-detail settings, and DelayedAutoLaunchAlertRunnable is posted on the owner's handler to run
 * 300 ms later.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Build;
import android.view.View;

import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class AutoStartPermissionClickListener implements View.OnClickListener {
    final SettingsHomeFragment owner;
    final ConfirmDialog dialog;

    AutoStartPermissionClickListener(SettingsHomeFragment owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // This is set before any ROM check, so it becomes true even when no branch below opens
        // anything.
        owner.miuiFloatWindowResumed = true;
        if (RomChecker.isMiui(owner.getActivityContext())) {
            if (Build.VERSION.SDK_INT >= 19) {
                // On API 19 or higher, MIUI builds that are not V6 or V7 open nothing; only the
                // dialog closes.
                if (RomChecker.isMiuiV6OrV7(owner.getAppContext())) {
                    AppUtils.openFloatWindowSettingsForResult(owner.getActivityContext(), 1003);
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_open_float_window_miui_v6_view, false);
                }
            } else {
                if (RomChecker.isMiui(owner.getAppContext())) {
                    AppUtils.openAppDetailSettingsForResult(owner.getActivityContext(), owner.getActivityContext().getPackageName(), 1003);
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_open_float_window_view, true);
                }
            }
        } else if (RomChecker.isFlymeOs4()) {
            AppSettings2.setFlymeSpecialAutoLaunchFloatWindowsSetting(true);
            AppUtils.openAppDetailSettings(owner.getContext(), owner.getContext().getPackageName());
            owner.handler.postDelayed(new DelayedAutoLaunchAlertRunnable(this), 300);
        }
        // Every path reaches this, including when no ROM matched.
        dialog.dismiss();
    }

}
