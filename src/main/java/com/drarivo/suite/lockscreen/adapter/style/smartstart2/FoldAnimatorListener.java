/*
 * Fades in the adapter's folded row. Each animated float, which FoldClickListener sets to run from
 * 0 to 1, becomes that row's alpha.
 */
package com.drarivo.suite.lockscreen.adapter.style.smartstart2;

import android.animation.ValueAnimator;

class FoldAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final FoldClickListener owner;

    FoldAnimatorListener(FoldClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        owner.adapter.foldedRow.setAlpha(value);
    }
}
