/*
 * Callbacks for the note's fade-out. The animating flag is set while the fade runs. When it ends,
 * the root view leaves the container and the controller is removed from the host, so isShowing()
 * stays true until the fade is over.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NoteHideListener extends AnimatorListenerAdapter {

    final NoteViewController controller;

    NoteHideListener(NoteViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.getContainer().removeView(controller.rootView);
        controller.getHost().removeView(controller);
        controller.animating = false;
    }
}
