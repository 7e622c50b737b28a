/*
 * Handles the Weibo button of the controller's login view. It will not proceed until the agreement
 * box is selected. It then starts Weibo login directly, or asks for lock-screen verification first
 * when the policy requires a password.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class ControllerWeiboClickListener implements View.OnClickListener {

    final UserLoginController controller;
    final TextView agreementCheck;

    ControllerWeiboClickListener(UserLoginController controller, TextView agreementCheck) {
        this.controller = controller;
        this.agreementCheck = agreementCheck;
    }

    @Override
    public void onClick(View view) {
        // The agreement check runs before the throttle, so every tap made while the box is
        // unchecked shows the reminder toast.
        if (!agreementCheck.isSelected()) {
            ToastUtils.showToast(R.string.user_agreement3);
            return;
        }
        if (!ClickThrottle.isRapidClick()) {

            // When a password is required, the launch waits for
            // ControllerWeiboAuthCallback.onProceed, which logs the same analytics event.
            if (LockPolicyUtils.isPasswordRequired()) {
                controller.showVerify(new ControllerWeiboAuthCallback(this));
            } else {
                MobclickAgent.onEvent(controller.getContext(), "UserLoginViaWeibo");
                controller.launchPlatformLogin(AuthActivity.Platform.Weibo);
            }

        }
    }
}
