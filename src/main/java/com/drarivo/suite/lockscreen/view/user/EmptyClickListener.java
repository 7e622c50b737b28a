/*
 * Does nothing on click. Attaching it makes the agreement box in UserLoginView clickable, so taps
 * on it are kept there.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final UserLoginView loginView;

    EmptyClickListener(UserLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
    }
}
