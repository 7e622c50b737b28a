/*
 * Applies the animator's current value, running from 0 to 1, as the alpha of the three fade views,
 * reaching them through the unfold listener's fragment.
 */
package com.drarivo.suite.lockscreen.fragment.foldpanel;

import android.animation.ValueAnimator;

class UnfoldAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final FoldSwitchUnfoldListener listener;

    UnfoldAnimatorListener(FoldSwitchUnfoldListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        listener.fragment.fadeView2.setAlpha(progress);
        listener.fragment.fadeView1.setAlpha(progress);
        listener.fragment.fadeView3.setAlpha(progress);
    }
}
