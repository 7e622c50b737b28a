/*
 * Starts two animations together: the contribute box slides in from the left and the content box
 * slides up. Each animation has its own listener, and both listeners read this runnable's
 * controller and dismiss action.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class AnimateSwapRunnable implements Runnable {
    AnimateSwapRunnable(DescriptionModifyViewController controller, DescriptionModifyViewController.DismissAction state) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public void run() {
        ViewAnimations.slideInFromLeft(controller.contributeBox, new DescriptionAnimEndListener(this));
        ViewAnimations.slideUp(controller.contentBox, new FocusAnimListener(this));
    }

    final DescriptionModifyViewController controller;
    /**
     * Read by DescriptionAnimEndListener to decide whether the confirm button switches to the
     * cancel icon.
     */
    final DescriptionModifyViewController.DismissAction state;
}
