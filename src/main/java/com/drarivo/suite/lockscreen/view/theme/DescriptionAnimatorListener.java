/*
 * Listener that playAnimation attaches to its entry set. It forwards every callback to an optional
 * wrapped listener. On end it also pins the description, date and time at zero offset and, when
 * tap tips are off, fades the drag tips in.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class DescriptionAnimatorListener implements android.animation.Animator.AnimatorListener {
    final DefaultThemeView themeView;
    final Animator.AnimatorListener wrappedListener;

    DescriptionAnimatorListener(DefaultThemeView defaultThemeView, Animator.AnimatorListener animatorListener) {
        this.themeView = defaultThemeView;
        this.wrappedListener = animatorListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (wrappedListener != null) {
            wrappedListener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With tap tips on, the tips stay hidden until a tap shows them. Otherwise they fade in
        // over 300 ms after a 100 ms delay.
        if (!themeView.showDescriptionTips) {
            final ObjectAnimator dragTipsAlphaAnim = ObjectAnimator.ofFloat(themeView.dragTipsView, "alpha",
                    themeView.dragTipsView.getAlpha(), 1);
            dragTipsAlphaAnim.setDuration(300);
            dragTipsAlphaAnim.setStartDelay(100);
            dragTipsAlphaAnim.start();
        }
        // Cancelling an AnimatorSet also reaches onAnimationEnd, so an interrupted entry still
        // leaves the texts at zero.
        themeView.descriptionText.setTranslationX(0);
        themeView.dateClock.setTranslationX(0);
        themeView.timeClock.setTranslationX(0);


        if (wrappedListener != null) {
            wrappedListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (wrappedListener != null) {
            wrappedListener.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (wrappedListener != null) {
            wrappedListener.onAnimationRepeat(animation);
        }
    }
}
