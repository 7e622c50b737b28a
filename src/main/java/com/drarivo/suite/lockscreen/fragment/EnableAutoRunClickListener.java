/*
 * Logs a ClickEnableAutoRun event to Umeng analytics, then opens an auto-start settings screen and
 * overlays a guide window. MIUI V6/V7 gets its own auto-start screen and guide layout, with false
 * as the guide's second argument. Every other ROM gets the generic auto-start screen for this
 * package and the generic guide, with true. Neither screen is started for a result.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class EnableAutoRunClickListener implements View.OnClickListener {

    final SettingsHomeFragment fragment;

    EnableAutoRunClickListener(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "ClickEnableAutoRun");
        if (RomChecker.isMiuiV6OrV7(fragment.getContext())) {
            AppUtils.openMiuiAutoStartSettings(fragment.getContext());
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_auto_launch_miui_v6_view, false);
        } else {
            AppUtils.openAutoStartSettings(fragment.getContext(), fragment.getContext().getPackageName());
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_auto_launch_view, true);
        }
    }

}
