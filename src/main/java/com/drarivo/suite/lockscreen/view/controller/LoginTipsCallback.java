/*
 * View listener for the login view of the random wallpaper screen. When shown, it sets the warning
 * text to the tip about logging in to post a wallpaper; when hidden, it refocuses and fades in the
 * root view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class LoginTipsCallback implements BaseViewController.ViewListener {
    final WallpaperRandomViewController controller;

    LoginTipsCallback(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onHidden(View v) {
        controller.rootView.requestFocus();
        ViewAnimations.fadeIn(controller.rootView, 260L, null);
    }

    @Override
    public void onShown(View v) {
        // The text is set on each show, so it is applied again whenever the login view reappears.
        controller.loginView.setWarnText(controller.getContext().getResources().getString(R.string.login_tips_post_wallpaper));
    }
}
