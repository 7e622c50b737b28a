/*
 * Receives the outcome of the verification that ControllerQQClickListener requests before a QQ
 * login. Passing it hides verification and starts QQ login. Dismissing it restores the login view,
 * unless a red-packet popup already took over.
 */
package com.drarivo.suite.lockscreen.view.user;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.view.controller.DismissableController;

class ControllerQQAuthCallback implements DismissableController.DismissListener {
    final ControllerQQClickListener clickListener;

    ControllerQQAuthCallback(ControllerQQClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onProceed() {
        // Verification is hidden before the launch, matching what the direct path in
        // ControllerQQClickListener does without it.
        clickListener.controller.verifyDialog.hide();
        MobclickAgent.onEvent(clickListener.controller.getContext(), "UserLoginViaQQ");
        clickListener.controller.launchPlatformLogin(AuthActivity.Platform.QQ);
    }

    @Override
    public void onDismissed() {
        // showRedPacket sets suppressHide when it hides verification itself. This dismissal
        // consumes the flag, and the login view stays at alpha 0 under the popup instead of fading
        // back in.
        if (clickListener.controller.suppressHide) {
            clickListener.controller.suppressHide = false;
        } else {
            ViewAnimations.fadeIn(clickListener.controller.loginView, 260l, null);
            clickListener.controller.verifyDialog.hide();
            clickListener.controller.loginView.requestFocus();
        }
    }
}
