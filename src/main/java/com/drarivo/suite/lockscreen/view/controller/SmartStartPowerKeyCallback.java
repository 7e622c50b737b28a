/*
 * Handles the password prompt shown after a power-key long click: proceeding unlocks the host,
 * while dismissing fades the root view back in, hides the prompt and returns focus to the root
 * view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class SmartStartPowerKeyCallback implements DismissableController.DismissListener {
    final SmartStartViewController owner;

    SmartStartPowerKeyCallback(SmartStartViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onProceed() {
        owner.getHost().unlock();
    }

    @Override
    public void onDismissed() {
        ViewAnimations.fadeIn(owner.rootView, 260L, null);
        owner.popup.hide();
        // Focus has to return to the root so its back-key listener receives key events again.
        owner.rootView.requestFocus();
    }
}
