/*
 * Receives the result of a signup started by LoginDialog.loginWith and passes it to that dialog.
 */
package com.drarivo.suite.lockscreen.view.custom;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class LoginResultListener implements UserSignupService.SignupCallback {
    final LoginDialog dialog;

    LoginResultListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSignupSucceeded(LoginUser response) {
        // A dialog that is no longer showing gets the background callback instead and is not
        // dismissed again.
        if(!dialog.isShowing()){
            if(dialog.loginCallback != null)
                dialog.loginCallback.onLoginSucceededInBackground();
        } else {
            // Dismissing first also unregisters the dialog from the bus before the callback runs.
            dialog.dismiss();
            if(dialog.loginCallback != null)
                dialog.loginCallback.onLoginSucceeded();
        }

    }

    @Override
    public void onSignupFailed() {
        ToastUtils.showToast(R.string.login_fail);
        dialog.dismiss();

    }
}
