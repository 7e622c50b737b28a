/*
 * Does nothing on click. Attaching it makes the agreement box clickable, so taps on the box are
 * consumed there and do not reach the dismiss listener on the login root.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;

class ControllerEmptyClickListener implements View.OnClickListener {
    final UserLoginController controller;

    ControllerEmptyClickListener(UserLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
    }
}
