/*
 * Closes the joke page when its back button is tapped, going through hide(), which ignores taps
 * while a fade runs.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final JokeViewController owner;

    CloseClickListener2(JokeViewController viewController){
        owner = viewController;
    }

    @Override
    public void onClick(View v) {
        owner.hide();
    }
}
