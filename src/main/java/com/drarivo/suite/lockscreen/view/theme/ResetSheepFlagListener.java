/*
 * Clears the New Year view's isAnimating flag, reached through the SheepBounceListener that
 * created it, when the return leg ends, so the next tap can bounce again.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResetSheepFlagListener extends AnimatorListenerAdapter {

    private final SheepBounceListener owner;

    ResetSheepFlagListener(SheepBounceListener sheepBounceListener) {
        owner = sheepBounceListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.owner.isAnimating = false;
    }
}
