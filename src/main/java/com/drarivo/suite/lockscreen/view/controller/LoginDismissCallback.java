/*
 * Dismiss listener used when login needs the lock password first. Proceeding hides the transition
 * and resumes the pending login. Dismissal restores the root screen the same way DismissCallback3
 * does.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.user.UserLoginView;

class LoginDismissCallback implements DismissableController.DismissListener {
    LoginDismissCallback(UserLoginListener parent, UserLoginView.LoginCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onProceed() {
        // transition may be null, so it is hidden only when present.
        if (parent.controller.transition != null) {
            parent.controller.transition.hide();
        }
        // With a null login callback, nothing resumes after the transition.
        if (callback != null) {
            callback.onLogin();
        }
    }

    @Override
    public void onDismissed() {
        parent.controller.transitioning = false;
        parent.controller.rootView.requestFocus();
        parent.controller.contentView.setAlpha(1f);
        parent.controller.categoryDetailView.setAlpha(1f);
        // The login view is shown again only if it is still marked visible.
        if (parent.controller.loginView != null && parent.controller.loginView.isVisible()) {
            parent.controller.loginView.show();
        }
    }

    final UserLoginListener parent;
    final UserLoginView.LoginCallback callback;
}
