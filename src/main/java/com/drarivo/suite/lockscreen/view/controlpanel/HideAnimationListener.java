/*
 * Ends the dismiss close animation by restoring the owner's alpha to 1 and setting it INVISIBLE,
 * so it stays hidden but is opaque when shown again.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimationListener extends AnimatorListenerAdapter {
    final ControlPanelBaseView owner;

    HideAnimationListener(final ControlPanelBaseView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.setAlpha(1);
        owner.setVisibility(View.INVISIBLE);
    }
}
