/*
 * Handles the guide step for the system lock. It removes the step from stepViews and records the
 * init flag. It opens developer settings when some activity can take the intent and shows a guide
 * window chosen by MIUI version. The step is marked finished 800 ms later.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.device.RomChecker;
import com.garvinex.suite.utils.intent.IntentUtils;

class DevSettingsStepClickListener implements View.OnClickListener {
    DevSettingsStepClickListener(GuideDoneSettingsFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        owner.stepViews.remove(view);

        AppSettings2.setInitDisableSysLockDown(true);

        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);

        // Checking first avoids the exception startActivity throws when no activity resolves the
        // intent; in that case only a toast appears.
        if (IntentUtils.canHandle(owner.getActivity(), intent)) {
            owner.startActivity(intent);
        } else {
            ToastUtils.showToast(R.string.intent_sys_lock_invalid);
        }

        // The guide window shows whether or not the settings screen opened.
        if (RomChecker.isMiuiV6OrV7(owner.getActivity())) {
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_disable_sys_locker_miui_v6_view, false);
        } else {
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_disable_sys_locker_miui_view, true);
        }

        owner.handler.postDelayed(new DevSettingsStepRunnable(this), 800);
    }

    final GuideDoneSettingsFragment owner;
    final View view;
}
