/*
 * Reacts to signup results for the share overlay: a failure dismisses the owner's loading dialog,
 * while a success leaves everything as it is, that dialog included.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.service.UserSignupService;

class LoginStateCallback implements UserSignupService.SignupCallback {
    final ShareOverlayController owner;

    LoginStateCallback(ShareOverlayController owner) {
        this.owner = owner;
    }

    @Override
    public void onSignupSucceeded(LoginUser user) {
    }

    @Override
    public void onSignupFailed() {
        owner.loadingDialog.dismiss();
    }
}
