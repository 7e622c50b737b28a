/*
 * Long-press on the wallpaper description. When the controller is in anti-mistake-touch mode, or
 * LockPolicyUtils.checkAntiMistakeTouch passes for its host, it logs an analytics event, vibrates
 * and opens the wallpaper share view, consuming the press; otherwise it returns false and leaves
 * the press unhandled.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class DescriptionLongClickListener implements View.OnLongClickListener {
    final LockScreenViewController controller;

    DescriptionLongClickListener(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled;
        if (controller.antiMistakeTouchMode == true || LockPolicyUtils.checkAntiMistakeTouch(controller.getHost())) {
            handled = true;
        } else {
            handled = false;
        }

        if (handled == true) {
            MobclickAgent.onEvent(controller.getContext(), "OpenDescriptionModifyPage");
            // These flags make the view vibrate even when haptic feedback is turned off for the
            // view or in the system settings.
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            controller.showWallpaperShare();
        }
        return handled;
    }
}
