/*
 * Tracks the fade-out started by hide(). The animating flag is set while the fade runs, so
 * repeated hide() calls return early, and the view leaves the container and the host only when the
 * fade ends.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideAnimatorListener extends AnimatorListenerAdapter {

    final JokeViewController owner;

    HideAnimatorListener(JokeViewController viewController){
        owner = viewController;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Once the view is detached here, isShowing() turns false, because it checks the root
        // view's parent.
        owner.getContainer().removeView(owner.rootView);
        owner.getHost().removeView(owner);
        owner.animating = false;
    }
}
