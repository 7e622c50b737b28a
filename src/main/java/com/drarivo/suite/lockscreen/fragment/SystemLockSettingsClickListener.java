/*
 * Click handler for a guide step that sends the user to the system lock-screen settings. It drops
 * its step view from the owner's step list, records the disable-system-lock flag, and launches the
 * platform lock settings screen when one resolves. It then shows a guide window and, 800 ms later,
 * posts ActivateStepRunnable.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.garvinex.suite.utils.device.RomChecker;
import com.garvinex.suite.utils.intent.IntentUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class SystemLockSettingsClickListener implements View.OnClickListener {
    final GuideDoneSettingsFragment owner;
    final View view;

    SystemLockSettingsClickListener(GuideDoneSettingsFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        try {
            // These first two steps are not undone if a later step throws; the catch only shows a
            // toast.
            owner.stepViews.remove(view);

            AppSettings2.setInitDisableSysLockDown(true);

            Intent intent = new Intent("/");
            // LG devices get a different settings component; every other device targets
            // ChooseLockGeneric.
            if (RomChecker.isLg()) {
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$LockSettingsActivity");
                intent.setComponent(cn);
            } else {
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.ChooseLockGeneric");
                intent.setComponent(cn);
            }

            // Open the system lock settings if they can be handled,
            // otherwise show a toast.
            if (IntentUtils.canHandle(owner.getActivity(), intent)) {
                owner.startActivityForResult(intent, 0);
            } else {
                ToastUtils.showToast(R.string.intent_sys_lock_invalid);
            }

            // The guide window is shown whether or not the settings screen opened.
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_disable_sys_locker_view);

            owner.handler.postDelayed(new ActivateStepRunnable(this), 800);
        } catch (Exception e) {
            ToastUtils.showToast(R.string.intent_sys_lock_invalid);
        }
    }
}
