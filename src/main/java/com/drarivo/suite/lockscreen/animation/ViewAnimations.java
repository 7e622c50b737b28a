/*
 * Static helpers that start animations on views; several of them return the started Animator. The
 * alpha helpers all go through animateAlpha, while the vertical and horizontal slides go through
 * animateTranslationY and animateTranslationX. bounceScale chains a grow and a shrink inside an
 * AnimatorSet, using the view's tag to skip calls that would overlap. The listener classes in this
 * package apply the animated values or toggle visibility and tags, and blink is the one helper
 * that uses a view Animation instead of an Animator.
 */
package com.drarivo.suite.lockscreen.animation;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class ViewAnimations {

    /**
     * ArgbEvaluator blends each color channel on its own; a plain int evaluator would blend the
     * packed value and pass through unrelated colors.
     */
    public static void animateBackgroundColor(View v, int start, int end, int duration) {
        ObjectAnimator colorFade = ObjectAnimator.ofInt(v, "backgroundColor", start, end);
        colorFade.setDuration(duration);
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.start();
    }

    public static Animator fadeOutQuick(View v) {
        return fadeOut(v, 200, null);
    }
    
    public static Animator fadeOut(View v, long durationMillis, AnimatorListener l) {
        return animateAlpha(v, 1, 0, durationMillis, l);
    }

    public static Animator fadeIn(View v, long durationMillis, AnimatorListener l) {
        return animateAlpha(v, 0, 1, durationMillis, l);
    }

    /**
     * Starts from the current alpha rather than 0, so a half-visible view does not jump; the
     * listener makes it VISIBLE at start.
     */
    public static Animator fadeInAndShow(View v, long durationMillis) {
        return animateAlpha(v, v.getAlpha(), 1, durationMillis, new ShowOnStartListener(v));
    }

    /**
     * Starts from the current alpha; once the fade ends, the listener sets the view to GONE.
     */
    public static Animator fadeOutAndHide(View v, long durationMillis) {
        return animateAlpha(v, v.getAlpha(), 0, durationMillis, new HideOnEndListener(v));
    }

    /**
     * The listener is added before start so it still receives onAnimationStart; null means no
     * listener is attached.
     */
    public static Animator animateAlpha(View v, float from, float to,
            long durationMillis, AnimatorListener l) {
        ValueAnimator viewFade = ObjectAnimator.ofFloat(v, "alpha", from, to);
        viewFade.setDuration(durationMillis);
        if (l != null) {
            viewFade.addListener(l);
        }
        viewFade.start();
        return viewFade;
    }

    public static void pulse(final View v) {
        bounceScale(v, 1.05f);
    }

    /**
     * While a bounce runs, the set is held in the view's tag, so further calls do nothing; a view
     * whose tag is already set for any other reason never bounces.
     */
    public static void bounceScale(final View v, float newScale) {
        if (v.getTag() == null) {
            final ValueAnimator scaleUp = ValueAnimator.ofFloat(1f, newScale);
            scaleUp.setInterpolator(new OvershootInterpolator());
            scaleUp.addUpdateListener(new OvershootScaleUpdateListener(v));

            final ValueAnimator scaleDown = ValueAnimator.ofFloat(newScale, 1f);
            scaleDown.setInterpolator(new DecelerateInterpolator());
            scaleDown.addUpdateListener(new DecelerateScaleUpdateListener(v));

            AnimatorSet set = new AnimatorSet();
            // scaleDown plays after scaleUp, and setDuration on the set gives each child 200 ms,
            // so pulse goes from 1 to 1.05 and back to 1 in about 400 ms.
            set.play(scaleDown).after(scaleUp);
            set.setDuration(200);
            set.addListener(new AnimatorSetTagListener(v, set));
            set.start();
        }
    }

    public static void blink(View mBlinkView) {
        // Alpha swings between 0.05 and 0.6 for one second in each direction and repeats until the
        // view's animation is cleared or replaced.
        AlphaAnimation aa = new AlphaAnimation(0.05F, 0.6F);
        aa.setDuration(1000L);
        aa.setRepeatMode(Animation.REVERSE);
        aa.setRepeatCount(Animation.INFINITE);
        aa.setInterpolator(new AccelerateDecelerateInterpolator());
        mBlinkView.startAnimation(aa);
    }

    /**
     * Translates over 800 ms; AlphaFadeListener fades the view in over the first 300 ms and out
     * again between 500 and 800 ms.
     */
    public static void slideXRange(View targetView, float leftDistance, float rightDistance) {
        final ValueAnimator leftScaleUp = ValueAnimator.ofFloat(leftDistance, rightDistance);
        leftScaleUp.setDuration(800);
        leftScaleUp.setInterpolator(new AccelerateDecelerateInterpolator());
        leftScaleUp.addListener(new AlphaFadeListener(targetView));
        leftScaleUp.addUpdateListener(new TranslationXUpdateListener(targetView));
        leftScaleUp.start();
    }

    /**
     * Slides a view back to its original vertical position with a slight overshoot.
     * 
     * @param v The view to move
     * @param animatorListener A listener that will receive animation callbacks, may be null
     * @return The started animator
     */
    public static Animator slideUp(View v, AnimatorListener animatorListener) {
        return animateTranslationY(v, animatorListener, true, 600);
    }

    /**
     * Slides a view down by its own height.
     * 
     * @param v The view to move
     * @param animatorListener A listener that will receive animation callbacks, may be null
     * @return The started animator
     */
    public static Animator slideDown(View v, AnimatorListener animatorListener) {
        return animateTranslationY(v, animatorListener, false, 300);
    }

    /**
     * With hide true the target is translationY 0; otherwise it is the view's current height, e.g.
     * 300 for a 300 px tall view. Either way the animation starts from the current translationY,
     * so it can resume from any position.
     */
    private static Animator animateTranslationY(
            View v, AnimatorListener animatorListener, boolean hide, int durationMillis) {
        
        final float original = v.getTranslationY();
        final float offset = hide ? 0 : v.getHeight();
        final ObjectAnimator a = ObjectAnimator.ofFloat(v, "translationY",
                original, offset);

        a.setInterpolator(hide ? new OvershootInterpolator(1.01f) : new AccelerateInterpolator());
        a.setDuration(durationMillis);
        if (animatorListener != null) {
            a.addListener(animatorListener);
        }
        a.start();
        return a;
    }

    public static void slideInFromLeft(View mView, AnimatorListener animatorListener) {
        animateTranslationX(mView, animatorListener, false);
    }

    public static void slideOutToLeft(View mView, AnimatorListener animatorListener) {
        animateTranslationX(mView, animatorListener, true);
    }

    /**
     * With hide true the target is minus the width, e.g. -400 for a 400 px wide view, which puts
     * it just past the left edge; otherwise the target is 0. Width is read now, so a view that has
     * not been laid out yet has width 0 and does not move.
     */
    private static void animateTranslationX(
            View v, AnimatorListener animatorListener, boolean hide) {

        final float original = v.getTranslationX();
        final float offset = hide ? -v.getWidth() : 0;
        final ObjectAnimator a = ObjectAnimator.ofFloat(v,
                "translationX",
                original,
                offset);

        // Both directions use a mild overshoot over 300 ms, and unlike the vertical version the
        // animator is not returned.
        a.setInterpolator(new OvershootInterpolator(0.5f));
        a.setDuration(300);
        if (animatorListener != null) {
            a.addListener(animatorListener);
        }
        a.start();
    }

}
