/*
 * Finishes the close overlay's fade-out: when the alpha animation ends, the owner's closeView is
 * set to GONE, so it stops taking layout space.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CloseViewHideListener extends AnimatorListenerAdapter {
    final ControlPanelBaseView owner;

    CloseViewHideListener(final ControlPanelBaseView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.closeView.setVisibility(View.GONE);

    }
}
