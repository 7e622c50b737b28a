/*
 * Brings the joke page back after the red-packet view hides. handleRedPacket faded the root view
 * or set its alpha to 0, so onHidden fades it in and gives it focus again.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class FocusRestoreListener implements BaseViewController.ViewListener {
    final JokeViewController owner;

    FocusRestoreListener(JokeViewController viewController){
        owner = viewController;
    }

    @Override
    public void onShown(View view) {

    }

    @Override
    public void onHidden(View view) {
        ViewAnimations.fadeIn(owner.rootView, 260L, null);
        owner.rootView.requestFocus();
    }
}
