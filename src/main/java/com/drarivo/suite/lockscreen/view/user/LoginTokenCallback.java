/*
 * loginWithPlatform sets this as the loading dialog's dismiss listener. It holds the token that
 * signupUser returned and hands it to UserSignupService.markSignupDone when the dialog closes.
 */
package com.drarivo.suite.lockscreen.view.user;

import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.view.custom.OverlayDialog;

class LoginTokenCallback implements OverlayDialog.OnDismissListener {
    final UserLoginController controller;
    final String token;

    LoginTokenCallback(UserLoginController controller, String token) {
        this.controller = controller;
        this.token = token;
    }

    @Override
    public void onDismiss() {
        UserSignupService.markSignupDone(token);
    }
}
