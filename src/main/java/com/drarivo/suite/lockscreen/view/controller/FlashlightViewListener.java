/*
 * Listener handed to the red packet prompt. When the prompt reports hidden, this page fades back
 * in over 260 ms and regains focus for the back key, and the compass shows again after the fade.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class FlashlightViewListener implements BaseViewController.ViewListener {
    final FlashlightViewController owner;

    FlashlightViewListener(FlashlightViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onHidden(View view) {
        ViewAnimations.fadeIn(owner.rootView, 260, new ShowCompassAnimListener(this));
        owner.rootView.requestFocus();
    }

    @Override
    public void onShown(View view) {
    }
}
