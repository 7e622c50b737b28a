/*
 * Signup callback that ShareDialog hands to UserSignupService; both callbacks have empty bodies,
 * so neither a failed nor a successful signup changes the dialog.
 */
package com.drarivo.suite.lockscreen.dialog;

import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.service.UserSignupService;

class LoginResultListener implements UserSignupService.SignupCallback {

    final ShareDialog owner;

    LoginResultListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSignupFailed(){

    }

    @Override
    public void onSignupSucceeded(LoginUser user) {

    }
}
