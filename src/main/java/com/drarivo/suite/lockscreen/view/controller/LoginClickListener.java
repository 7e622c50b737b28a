/*
 * Entry point for the contribute action on the random wallpaper view, choosing one of three paths:
 * log in first, pass the password prompt first, or open the contribute entry directly.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

class LoginClickListener implements View.OnClickListener {
    final WallpaperRandomViewController controller;

    LoginClickListener(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Without a logged-in user, LoginResultCallback opens the contribute entry after a
        // successful login; with one, AuthCallbackA does so after the password prompt proceeds.
        if (!LockerSettings.hasLoginUser()) {
            controller.showLoginView(new LoginResultCallback(this));
        } else {
            if (LockPolicyUtils.isPasswordRequired()) {
                WallpaperRandomViewController.showWithCallback(controller, new AuthCallbackA(this));
            } else {
                controller.openContributeEnter();
            }
        }
    }
}
