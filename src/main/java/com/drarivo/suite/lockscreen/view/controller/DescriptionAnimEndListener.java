/*
 * End listener for the contribute box slide-in started by AnimateSwapRunnable. When the slide-in
 * ends, it refills the description field and, for a CONFIRM dismissal, swaps the button icon.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drarivo.suite.lockscreen.R;

class DescriptionAnimEndListener extends AnimatorListenerAdapter {
    DescriptionAnimEndListener(AnimateSwapRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With no wallpaper, the edit field keeps its current text.
        if (parent.controller.wallpaper != null) {
            parent.controller.descriptionEdit.setText(parent.controller.wallpaper.getDisplayDescription());
        }
        // CANCEL and any other action leave the button background as it was.
        if (parent.state == DescriptionModifyViewController.DismissAction.CONFIRM) {
            parent.controller.confirmCancelButton.setBackgroundResource(R.drawable.icon_cancel_selector);
        }
    }

    final AnimateSwapRunnable parent;
}
