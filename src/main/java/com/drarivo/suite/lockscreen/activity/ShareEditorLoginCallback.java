package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.service.UserSignupService;

/**
 * Signup callback whose success and failure handlers both do nothing, so the editor's state never
 * changes here.
 */
class ShareEditorLoginCallback implements UserSignupService.SignupCallback {
    final ShareEditorActivity activity;

    ShareEditorLoginCallback(ShareEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignupSucceeded(final LoginUser user) {

    }

    @Override
    public void onSignupFailed() {
    }

}
