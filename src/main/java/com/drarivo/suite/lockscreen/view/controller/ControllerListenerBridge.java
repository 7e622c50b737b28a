/*
 * Relays visibility callbacks from the lock strategy chosen by LockScreenController to the outer
 * listener stored on that owner, and tears the owner down when the strategy reports it has hidden.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class ControllerListenerBridge implements BaseViewController.ViewListener {

    final LockScreenController owner;

    ControllerListenerBridge(LockScreenController owner) {
        this.owner = owner;
    }

    @Override
    public void onShown(View controller) {
        if (owner.outerListener != null) {
            owner.outerListener.onShown(controller);
        }
    }

    @Override
    public void onHidden(View controller) {
        // Hiding the owner comes first, so by the time the outer listener runs the owner has
        // already been removed from its host.
        owner.hide();
        if (owner.outerListener != null) {
            owner.outerListener.onHidden(controller);
        }
    }
}
