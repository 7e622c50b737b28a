/*
 * showRedPacket passes this listener to the red-packet popup. When the popup reports it is hidden,
 * the login view fades back in over 260 ms and takes focus again, so its key listener gets keys.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;

class ControllerVisibilityListener implements BaseViewController.ViewListener {
    final UserLoginController controller;

    ControllerVisibilityListener(UserLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onShown(View view) {
    }

    @Override
    public void onHidden(View view) {

        ViewAnimations.fadeIn(controller.loginView, 260l, null);
        controller.loginView.requestFocus();
    }
}
