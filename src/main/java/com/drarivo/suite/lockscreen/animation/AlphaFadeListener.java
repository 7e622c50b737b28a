package com.drarivo.suite.lockscreen.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

final class AlphaFadeListener extends AnimatorListenerAdapter {
    final View view;

    AlphaFadeListener(View view) {
        this.view = view;
    }

    /**
     * Timed to the 800 ms slide in slideXRange. The view fades in over the first 300 ms, then a
     * second animator fades it out from 500 ms to 800 ms.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        ViewAnimations.animateAlpha(view, 0, 1, 300, null);
        final ValueAnimator cVa = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        cVa.setDuration(300);
        cVa.setStartDelay(500);
        cVa.start();
    }

    /**
     * <p>Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
