/*
 * Click handler for the initial-setting card that sends the user to turn off the system lock
 * screen. It records the step as done in AppSettings2 and in the fragment's flymeSettingDone flag,
 * then picks an intent by ROM: developer settings when isMiui is true, otherwise a settings lock
 * component chosen by isLg. A guide overlay explains what to do, and a toast appears when the
 * intent can't be resolved. 800 ms later DisableSysLockerHideRunnable hides the box.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.RomChecker;
import com.garvinex.suite.utils.intent.IntentUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class DisableSysLockerClickListener implements View.OnClickListener {

    final SettingsHomeFragment fragment;

    DisableSysLockerClickListener(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.fragment.getActivityContext(), "InitInitDisableSysLockerBoxClick");
        try {
            // Both flags are set before any intent is tried, so the step stays marked even if the
            // launch fails or throws.
            AppSettings2.setInitDisableSysLockDown(true);
            this.fragment.flymeSettingDone = true;
            if (RomChecker.isMiui(this.fragment.getActivityContext())) {
                final Intent i = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                if (IntentUtils.isIntentAvailable(this.fragment.getActivityContext(), i)) {
                    this.fragment.startActivity(i);
                } else
                    ToastUtils.showToast(R.string.intent_sys_lock_invalid);
                // isMiuiV6OrV7 picks its own guide layout and passes false instead of true as the
                // second argument to showGuideWindow.
                if (RomChecker.isMiuiV6OrV7(this.fragment.getActivityContext()))
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_disable_sys_locker_miui_v6_view, false);
                else
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_disable_sys_locker_miui_view, true);
            } else {
                //跳转进入系统设置-安全-屏幕锁定菜单
                final Intent i = new Intent("/");
                if (RomChecker.isLg()) {
                    i.setComponent(new ComponentName("com.android.settings",
                            "com.android.settings.Settings$LockSettingsActivity"));
                } else {
                    //这里是否会因为厂商系统配置不同导致不出现异常？
                    i.setComponent(new ComponentName("com.android.settings",
                            "com.android.settings.ChooseLockGeneric"));
                }
                // The component is set explicitly and may not exist on every device, so it is
                // checked first; a missing one gets a toast instead of a launch.
                if (IntentUtils.isIntentAvailable(this.fragment.getActivity(), i)) {
                    this.fragment.startActivityForResult(i, 0);
                } else
                    ToastUtils.showToast(R.string.intent_sys_lock_invalid);
                ToastUtils.showGuideWindow(R.layout.guide_setting_window_disable_sys_locker_view);
            }
        } catch (final Exception e) {
            // Any exception above shows the same invalid-intent toast and then falls through, so
            // the delayed hide below is posted in every case.
            ToastUtils.showToast(R.string.intent_sys_lock_invalid);
        }
        this.fragment.handler.postDelayed(new DisableSysLockerHideRunnable(this), 800);
    }
}
