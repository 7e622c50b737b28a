/*
 * Shows one of two drawables on an ImageView and animates a turn about the Y axis between them.
 * Every animation goes through the single animator field. cancelAnimator stops it and clears the
 * flipping flag before any new state is set, so only one flip or spin runs at a time. flip swaps
 * faces while the view is edge-on, startFlipping spins without ever swapping faces, and setFlipped
 * lays the view flat on a chosen face.
 */
package com.drarivo.ui.flipimageview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

/**
 * 可绕 Y 轴翻转的图片：正面显示 drawable，翻转后显示 flippedDrawable
 * flip 翻转一次；startFlipping 持续翻转（用作加载指示），直到 stopFlip/resetFlip/reset
 */
public class FlipImageView extends ImageView {

    private static final int FLIP_DURATION = 300;

    private Drawable drawable;
    /**
     * Both faces start as the drawable from the layout, so until setFlippedDrawable is called a
     * flip shows the same image again.
     */
    private Drawable flippedDrawable;
    private boolean flipped;
    private boolean flipping;
    private Animator animator;

    public FlipImageView(Context context) {
        this(context, null);
    }

    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable = getDrawable();
        flippedDrawable = drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setFlippedDrawable(Drawable flippedDrawable) {
        this.flippedDrawable = flippedDrawable;
    }

    /**
     * 按当前正反面重新显示图片
     */
    public void refreshDrawable() {
        // setDrawable and setFlippedDrawable change nothing on screen until this runs.
        setImageDrawable(flipped ? flippedDrawable : drawable);
    }

    public boolean isFlipping() {
        return flipping;
    }

    public void setFlipped(boolean flipped) {
        cancelAnimator();
        this.flipped = flipped;
        setRotationY(0);
        refreshDrawable();
    }

    /**
     * 翻转一次，翻到一半时换图
     */
    public void flip() {
        cancelAnimator();
        flipping = true;
        ObjectAnimator firstHalf = ObjectAnimator.ofFloat(this, "rotationY", 0, 90);
        firstHalf.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The face changes while the view is edge-on at 90 degrees, where neither side
                // shows.
                flipped = !flipped;
                refreshDrawable();
            }
        });
        // The second half starts from -90, so the new face turns in from the opposite edge instead
        // of showing its mirror image.
        ObjectAnimator secondHalf = ObjectAnimator.ofFloat(this, "rotationY", -90, 0);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(firstHalf, secondHalf);
        // AnimatorSet applies this duration to each child, so each half takes 150ms and the whole
        // flip 300ms.
        set.setDuration(FLIP_DURATION / 2);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flipping = false;
            }
        });
        animator = set;
        set.start();
    }

    /**
     * 持续翻转前回到正面
     */
    public void prepareFlip() {
        setFlipped(false);
    }

    public void startFlipping() {
        cancelAnimator();
        flipping = true;
        ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotationY", 0, 360);
        // One full turn every 900ms, repeating until cancelAnimator cancels it; rotationY is left
        // wherever the spin stopped, which is why stopFlip sets it back to 0.
        rotation.setDuration(FLIP_DURATION * 3);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        animator = rotation;
        rotation.start();
    }

    public void stopFlip() {
        cancelAnimator();
        // Keeps the current face, while resetFlip and reset also return to the front drawable.
        setRotationY(0);
    }

    public void resetFlip() {
        setFlipped(false);
    }

    public void reset() {
        setFlipped(false);
        setScaleX(1f);
        setScaleY(1f);
    }

    /**
     * 从 0 放大显示
     */
    public void showWithAnimation() {
        setVisibility(VISIBLE);
        setScaleX(0f);
        setScaleY(0f);
        // The overshoot interpolator goes slightly past full size before settling at 1.
        animate().scaleX(1f).scaleY(1f).setDuration(FLIP_DURATION).setInterpolator(new OvershootInterpolator()).start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Cleared here as well, so isFlipping reports false right after any cancel.
        flipping = false;
    }
}
