/*
 * Click handler for the float-window step of the guide-done settings screen. It drops its step
 * view from stepViews and stores true for the MIUI float-window setting flag. On MIUI it also
 * opens the permission settings with a guide overlay. In every case it schedules
 * StepHighlightRunnable 800 ms later.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.device.RomChecker;

class FloatWindowClickListener implements View.OnClickListener
{
    final GuideDoneSettingsFragment fragment;

    final View view;

    FloatWindowClickListener(GuideDoneSettingsFragment guideDoneSettingsFragment, View view)
    {
        this.fragment = guideDoneSettingsFragment;
        this.view = view;
    }

    @Override
    public void onClick(View clickedView)
    {
        this.fragment.stepViews.remove(this.view);
        AppSettings2.setMiuiSpecialFloatWindowSetting(true);
        // On other ROMs the flag is still stored and the delayed runnable still runs; only the
        // settings screen and the overlay are skipped.
        if (RomChecker.isMiui(this.fragment.getActivity()))
        {
            AppUtils.openPermissionSettings(this.fragment.getActivity(), 1003);
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_open_float_window_miui_v6_view, false);
        }
        // The runnable receives this listener, so it can reach both the fragment and the removed
        // view.
        this.fragment.handler.postDelayed(new StepHighlightRunnable(this), 800L);
    }
}
