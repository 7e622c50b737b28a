/*
 * Continues a description contribution once sign-up finishes. A success calls
 * contributeDescription and leaves the loading dialog open. A failure shows a login-failure toast
 * and dismisses that dialog.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class LoginResultListener implements UserSignupService.SignupCallback {
    final DescriptionModifyViewController owner;

    LoginResultListener(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void onSignupSucceeded(final LoginUser loginUser) {
        // Logged in, launch the description contribution now.
        owner.contributeDescription();
    }

    @Override
    public void onSignupFailed() {
        ToastUtils.showToast(R.string.login_fail);
        owner.loadingDialog.dismiss();
    }
}
