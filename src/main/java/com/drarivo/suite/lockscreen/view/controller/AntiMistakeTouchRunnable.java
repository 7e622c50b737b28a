/*
 * Switches the controller into anti-mistake-touch mode when the setting allows it, with one haptic
 * tick and a toast on entry.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.HapticFeedbackConstants;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class AntiMistakeTouchRunnable implements Runnable {
    final LockScreenViewController controller;

    AntiMistakeTouchRunnable(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        // The flag check makes repeat runs do nothing until antiMistakeTouchMode is cleared
        // elsewhere, so the feedback fires once per entry.
        if (controller.antiMistakeTouchMode == false && LockerSettings.isAntiMistakeTouchMode()) {
            controller.antiMistakeTouchMode = true;
            if (controller.rootView != null) {
                // The two ignore flags make the vibration happen even when the view or the system
                // has haptic feedback turned off.
                controller.rootView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
            ToastUtils.showToast(R.string.relieve_anti_mistake_touch_mode);
        }
    }
}
