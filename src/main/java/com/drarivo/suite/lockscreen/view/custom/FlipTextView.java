/*
 * Text view that changes its text with a two-stage animation. setTextAnimated stores the new text
 * in pendingText and startFlip starts the out animator, which carries a lifecycle listener and an
 * update listener built with this view; the in animator has its own update listener. Both
 * animators run 300 ms on an accelerating curve.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

public class FlipTextView extends TextView {

    public FlipTextView(Context context) {
        super(context);
        initAnimators();
    }

    public FlipTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAnimators();
    }

    public FlipTextView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        initAnimators();
    }

    private final int flipDuration = 300;

    private ValueAnimator flipOutAnimator;
    /**
     * Package-private, like pendingText, so classes in this package such as the listeners built
     * here can reach it.
     */
    ValueAnimator flipInAnimator;

    private void initAnimators() {
        flipOutAnimator = ValueAnimator.ofFloat(0, 90);
        flipInAnimator = ValueAnimator.ofFloat(270, 360);

        flipOutAnimator.setDuration(flipDuration);
        flipInAnimator.setDuration(flipDuration);

        flipOutAnimator.setInterpolator(new AccelerateInterpolator());
        flipInAnimator.setInterpolator(new AccelerateInterpolator());

        flipOutAnimator.addListener(new FlipTextAnimatorListener(this));
        flipOutAnimator.addUpdateListener(new FlipTextAlphaOutListener(this));
        flipInAnimator.addUpdateListener(new FlipTextAlphaInListener(this));

    }

    public void setTextFlip(CharSequence text) {
        setTextAnimated(text, false);
    }

    CharSequence pendingText;

    public void setTextAnimated(CharSequence text, boolean animateLeftToRight) {
        pendingText = text;
        startFlip(animateLeftToRight);
    }

    private void startFlip(boolean animateLeftToRight) {
        // Any in animation still running is cancelled before the ranges are reset.
        flipInAnimator.cancel();
        // Left to right runs the out stage from 360 down to 270 and the in stage from 90 down to
        // 0; otherwise the ranges are 0 to 90, then 270 to 360, as in initAnimators.
        if (animateLeftToRight) {
            flipOutAnimator.setFloatValues(360, 270);
            flipInAnimator.setFloatValues(90, 0);
        } else {
            flipOutAnimator.setFloatValues(0, 90);
            flipInAnimator.setFloatValues(270, 360);
        }

        flipOutAnimator.start();
    }

}
