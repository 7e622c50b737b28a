/*
 * Sends the user from a dialog to the ROM's floating-window permission screen, then dismisses the
 * dialog. On MIUI at KitKat or later with V6 or V7 it opens the MIUI screen with one guide; on any
 * other MIUI setup it opens the generic screen for this package with another guide. On Flyme OS 4
 * it saves a setting, opens Flyme's screen and schedules a guide. On other ROMs nothing opens, but
 * the dialog is still dismissed.
 */
package com.drarivo.suite.lockscreen.activity;

import android.os.Build;
import android.view.View;

import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class FloatWindowClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    private final ConfirmDialog dialog;

    FloatWindowClickListener(SettingsActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (RomChecker.isMiui(activity.getActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && RomChecker.isMiuiV6OrV7(activity.getApplicationContext())) {
                if (RomChecker.isMiuiV6OrV7(activity.getApplicationContext())) {
                    // Both MIUI branches pass request code 1003 to the settings launch.
                    AppUtils.openMiuiFloatWindowSettings(activity.getActivity(), 1003);
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_open_float_window_miui_v6_view, false);
                }
            } else {
                if (RomChecker.isMiui(activity.getApplicationContext())) {
                    AppUtils.openFloatWindowSettings(activity.getActivity(), activity.getActivity().getPackageName(), 1003);
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_open_float_window_view, true);
                }
            }
        } else if (RomChecker.isFlymeOs4()) {
            AppSettings2.setFlymeSpecialAutoLaunchFloatWindowsSetting(true);
            AppUtils.openFlymeFloatWindowSettings(activity.getActivity(), activity.getActivity().getPackageName());
            // Runs on the activity's handler 300 ms after the Flyme screen is launched.
            activity.getHandler().postDelayed(new FlymeAutoLaunchGuideRunnable(this), 300);
        }
        dialog.dismiss();
    }
}
