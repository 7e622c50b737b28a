/*
 * Takes signup results for the share editor. Both the success and the failure callbacks are empty,
 * so a signup result changes nothing here.
 */
package com.drarivo.suite.lockscreen.activity.share;

import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.service.UserSignupService;

class ShareResultCallback implements UserSignupService.SignupCallback {
    final ShareEditorActivity activity;

    ShareResultCallback(ShareEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignupSucceeded(final LoginUser user) {

    }

    @Override
    public void onSignupFailed() {
    }

}
