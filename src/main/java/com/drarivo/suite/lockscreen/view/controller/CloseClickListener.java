/*
 * Starts the close animation on a click, but only when no animation is running (keepOpen is false)
 * and the controller is still in CLOSE mode. CloseAnimatorListener later switches the mode to
 * CANCEL, so after that, clicks here do nothing.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class CloseClickListener implements View.OnClickListener {
    final DescriptionModifyViewController owner;

    CloseClickListener(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void onClick(final View v) {
        if (!owner.keepOpen) {
            if (owner.exitAction == DescriptionModifyViewController.DismissAction.CLOSE) {
                ViewAnimations.slideDown(owner.contentBox, new CloseAnimatorListener(CloseClickListener.this));
            }
        }
    }
}
