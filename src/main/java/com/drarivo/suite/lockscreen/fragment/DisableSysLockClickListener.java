/*
 * Click handler that sends the user to the system screen where the device's own lock can be turned
 * off, then shows a guide window over it. The target depends on RomChecker: one branch uses the
 * development settings action, the other names a settings component directly. Any exception on the
 * way ends in the invalid-intent toast.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.intent.IntentUtils;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.garvinex.suite.utils.device.RomChecker;

class DisableSysLockClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    DisableSysLockClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            MobclickAgent.onEvent(this.outer.getActivity(), "ClickDisableSysLock");
            Intent intent;
            try {
                // When isMiui is true the development settings action is tried; if nothing
                // resolves it, a toast replaces the launch, but the guide window below is still
                // shown.
                if (RomChecker.isMiui(this.outer.getActivity())) {
                    intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                    if (IntentUtils.isIntentResolvable(this.outer.getActivity(), intent)) {
                        this.outer.startActivity(intent);
                    } else {
                        ToastUtils.showToast(R.string.intent_sys_lock_invalid);
                    }
                    // Which guide layout appears depends on isMiuiV6OrV7, and the two calls also
                    // pass different boolean arguments.
                    if (RomChecker.isMiuiV6OrV7(this.outer.getActivity())) {
                        ToastUtils.showGuideWindow(R.layout.guide_setting_window_disable_sys_locker_miui_v6_view, false);
                    } else {
                        ToastUtils.showGuideWindow(R.layout.guide_setting_window_disable_sys_locker_miui_view, true);
                    }
                } else {
                    // Otherwise the intent gets an explicit component: the lock settings activity
                    // when isLg is true, else ChooseLockGeneric, and it is started for a result
                    // with request code 0.
                    intent = new Intent("/");
                    if (RomChecker.isLg()) {
                        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$LockSettingsActivity"));
                    } else {
                        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.ChooseLockGeneric"));
                    }
                    if (IntentUtils.isIntentResolvable(this.outer.getActivity(), intent)) {
                        this.outer.startActivityForResult(intent, 0);
                    } else {
                        ToastUtils.showToast(R.string.intent_sys_lock_invalid);
                    }
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_disable_sys_locker_view);
                }
            } catch (Exception e) {
                ToastUtils.showToast(R.string.intent_sys_lock_invalid);
            }
        }
    }
}
