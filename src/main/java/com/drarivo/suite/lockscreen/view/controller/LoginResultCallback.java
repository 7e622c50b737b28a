/*
 * Receives the login outcome started by LoginClickListener. Success opens the contribute entry,
 * and dismissal gives focus back to the root view and fades it in over 260 ms.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.view.user.UserLoginController;

class LoginResultCallback implements UserLoginController.ControllerCallback {
    final LoginClickListener parent;

    LoginResultCallback(LoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginSucceeded() {
        parent.controller.openContributeEnter();
    }

    @Override
    public void onDismissed() {
        parent.controller.rootView.requestFocus();
        ViewAnimations.fadeIn(parent.controller.rootView, 260L, null);
    }
}
