/*
 * Login click handler for the root screen. When a lock password is required, it intercepts the
 * login and starts a transition whose dismiss callback resumes the login later; otherwise the
 * login goes ahead directly.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.view.user.UserLoginView;

class UserLoginListener implements UserLoginView.OnUserLoginClickListener {
    UserLoginListener(WallpaperRootController controller) {
        this.controller = controller;
    }

    @Override
    public boolean interceptLogin(UserLoginView.LoginCallback callback) {
        if (LockPolicyUtils.isPasswordRequired()) {
            controller.startLoginTransition(new LoginDismissCallback(this, callback));
            // Returning true tells the login view that the login is deferred until
            // LoginDismissCallback calls onLogin.
            return true;
        }
        // Returning false lets the login go ahead without a transition.
        return false;
    }

    @Override
    public void onLoginStarted() {
        controller.getHost().pause();
    }

    @Override
    public void onLoginClicked() {
        controller.showContentAnimated();
    }

    final WallpaperRootController controller;
}
