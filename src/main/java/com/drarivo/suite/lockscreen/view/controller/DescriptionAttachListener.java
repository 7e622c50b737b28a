/*
 * When the description view is attached to a window, its controller's root view takes focus and
 * the host display is unhidden. The attached view then fades in with a duration argument of 260.
 * Detaching does nothing.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class DescriptionAttachListener implements View.OnAttachStateChangeListener {
    final DescriptionModifyViewController owner;

    DescriptionAttachListener(DescriptionModifyViewController descriptionModifyViewController) {
        this.owner = descriptionModifyViewController;
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        owner.rootView.requestFocus();
        owner.getHost().setDisplayHidden(false);
        ViewAnimations.fadeIn(view, 260, null);
    }
}
