/*
 * Receives the signup result for a request started by loginWithPlatform. On success,
 * LoginSuccessRunnable is posted to the controller's handler to run 100 ms later. On failure, a
 * toast is shown and the loading dialog is closed.
 */
package com.drarivo.suite.lockscreen.view.user;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class LoginResultCallback implements UserSignupService.SignupCallback {
    final UserLoginController controller;

    LoginResultCallback(UserLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onSignupSucceeded(LoginUser user) {
        // The overlay is hidden from the posted runnable, not from this callback directly.
        controller.getHandler().postDelayed(new LoginSuccessRunnable(this), 100);
    }

    @Override
    public void onSignupFailed() {
        ToastUtils.showToast(R.string.login_fail);
        controller.loadingDialog.dismiss();
    }
}
