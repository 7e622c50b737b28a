/*
 * Marks a view as busy while an AnimatorSet runs: the set becomes the view's tag on start and the
 * tag is cleared on end, which is what bounceScale checks to avoid overlapping bounces.
 */
package com.drarivo.suite.lockscreen.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

final class AnimatorSetTagListener extends AnimatorListenerAdapter {
    final View view;
    final AnimatorSet animatorSet;

    AnimatorSetTagListener(View view, AnimatorSet animatorSet) {
        this.view = view;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setTag(animatorSet);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setTag(null);
    }
}
