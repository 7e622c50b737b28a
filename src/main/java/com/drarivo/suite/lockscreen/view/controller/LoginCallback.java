/*
 * Signup result handler for the root controller. On success it returns to the content and opens
 * the contribute page; on failure it shows the login-failed toast. Both paths dismiss the loading
 * dialog last.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class LoginCallback implements UserSignupService.SignupCallback {
    LoginCallback(WallpaperRootController controller) {
        this.controller = controller;
    }

    @Override
    public void onSignupSucceeded(LoginUser loginUser) {
        controller.showContentAnimated();
        controller.openContributePage();
        // Dismissed on both paths; otherwise the loading dialog would stay up.
        controller.loadingDialog.dismiss();
    }

    @Override
    public void onSignupFailed() {
        ToastUtils.showToast(R.string.login_fail);
        controller.loadingDialog.dismiss();
    }

    final WallpaperRootController controller;
}
