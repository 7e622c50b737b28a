/*
 * Forwards taps on the login button of UserLoginView to the registered OnUserLoginClickListener.
 * Taps the throttle flags as rapid are dropped, and nothing happens while no listener is set.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class LoginClickListener implements View.OnClickListener {
    final UserLoginView loginView;

    LoginClickListener(UserLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isRapidClick() && loginView.loginClickListener != null) {
            loginView.loginClickListener.onLoginClicked();
        }
    }
}
