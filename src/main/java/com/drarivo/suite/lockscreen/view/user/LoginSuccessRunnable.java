/*
 * Completes a successful signup. It hides the overlay, closes the loading dialog and then tells
 * the ControllerCallback, if one is set, that login succeeded.
 */
package com.drarivo.suite.lockscreen.view.user;

class LoginSuccessRunnable implements Runnable {
    final LoginResultCallback callback;

    LoginSuccessRunnable(LoginResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.controller.hide();
        callback.controller.loadingDialog.dismiss();
        if (callback.controller.controllerCallback != null) {
            callback.controller.controllerCallback.onLoginSucceeded();
        }
    }
}
