/*
 * Fades the lock screen content window by copying each frame's animated float into its alpha;
 * animateUnlock attaches it to a 1-to-0 animator.
 */
package com.drarivo.suite.lockscreen;

import android.animation.ValueAnimator;

class AlphaAnimatorUpdater
        implements ValueAnimator.AnimatorUpdateListener
{
    AlphaAnimatorUpdater(KeyguardViewController keyguardViewController) {
        this.owner = keyguardViewController;
    }

    final KeyguardViewController owner;

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // Frames that arrive after destroy has nulled contentView are skipped.
        if (this.owner.contentView != null)
            this.owner.contentView.setAlpha(((Float)animation.getAnimatedValue()).floatValue());
    }
}
