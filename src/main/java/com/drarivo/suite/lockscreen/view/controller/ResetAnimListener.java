/*
 * Shows the login view only after an animation that ran to completion: previewShown is cleared at
 * start and set by cancel, so the end step acts only when no cancel happened.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;

class ResetAnimListener implements Animator.AnimatorListener {
    final WallpaperRandomViewController controller;

    ResetAnimListener(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        controller.previewShown = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        controller.previewShown = true;
    }

    /**
     * A cancel fires onAnimationCancel before onAnimationEnd, so previewShown is true here and the
     * login view stays hidden.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        if (!controller.previewShown) {
            controller.loginView.show();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
