/*
 * Click handler that records an analytics event, opens the floating-window permission settings and
 * then shows a guide window. When RomChecker.isMiuiV6OrV7 is true, the ROM-specific screen opens
 * without a package name and its guide is shown with false. Otherwise the app's package name is
 * passed, and the generic guide is shown with true.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.device.RomChecker;

class FloatWindowPermissionClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    FloatWindowPermissionClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivityContext(), "InitCardMiUiSpecialFloatWindowBoxClick");
        if (RomChecker.isMiuiV6OrV7(fragment.getActivity())) {
            AppUtils.openFloatWindowSettings(fragment.getActivity(), 1003);
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_open_float_window_miui_v6_view, false);
        } else {
            AppUtils.openFloatWindowSettings(fragment.getActivity(), fragment.getActivity().getPackageName(), 1003);
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_open_float_window_view, true);
        }
    }
}
