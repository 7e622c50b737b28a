/*
 * Logs a ClickOpenFloatWindow analytics event, then opens a float-window permission screen. MIUI
 * V6/V7 goes to the float-window settings, and every other ROM goes to this app's detail settings.
 * Both are started for a result with request code 1003, the same code
 * AutoStartPermissionClickListener uses. Each shows its matching guide window, and there is no
 * API-level check here.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class OpenFloatWindowClickListener implements View.OnClickListener {

    final SettingsHomeFragment fragment;

    OpenFloatWindowClickListener(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "ClickOpenFloatWindow");
        if (RomChecker.isMiuiV6OrV7(fragment.getContext())) {
            AppUtils.openFloatWindowSettingsForResult(fragment.getContext(), 1003);
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_open_float_window_miui_v6_view, false);
        } else {
            AppUtils.openAppDetailSettingsForResult(fragment.getContext(), fragment.getContext().getPackageName(), 1003);
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_open_float_window_view, true);
        }
    }

}
