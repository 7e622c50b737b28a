/*
 * Stores each animation frame's value in a shared SparseArray under a fixed key, then redraws only
 * the rectangle given at construction, so the view's drawing can read the latest value for each
 * key.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.animation.ValueAnimator;
import android.util.SparseArray;

class AnimatorTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AnimatorTextView view;
    final SparseArray values;
    final int key;
    final int left;
    final int top;
    final int right;
    final int bottom;

    AnimatorTextUpdateListener(AnimatorTextView view, SparseArray values, int key, int left, int top, int right, int bottom) {
        this.view = view;
        this.values = values;
        this.key = key;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does, or this cast
        // fails.
        values.put(key, (Float) animation.getAnimatedValue());
        // 逐帧修改View效果
        // 局部刷新
        view.invalidate(left, top, right, bottom);
    }
}
