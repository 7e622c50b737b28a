/*
 * Receives the result of the password prompt that LoginClickListener opens for a logged-in user;
 * proceeding opens the contribute entry.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class AuthCallbackA implements DismissableController.DismissListener {
    final LoginClickListener parent;

    AuthCallbackA(LoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProceed() {
        parent.controller.openContributeEnter();
    }

    @Override
    public void onDismissed() {
        // A showing red packet absorbs exactly one dismissal by clearing the flag; otherwise the
        // root view regains focus, fades in over 260 ms and the popup hides.
        if (parent.controller.redPacketShowing) {
            parent.controller.redPacketShowing = false;
        } else {
            parent.controller.rootView.requestFocus();
            ViewAnimations.fadeIn(parent.controller.rootView, 260L, null);
            parent.controller.popup.hide();
        }
    }
}
