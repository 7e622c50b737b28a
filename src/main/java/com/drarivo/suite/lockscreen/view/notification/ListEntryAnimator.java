/*
 * Plays an entry animation on the list's next draw when the list is scrolled to the top. The first
 * row grows from scale 0 to 1 with an overshoot over 360 ms, while the visible rows below it slide
 * down into place from one row-height above over 300 ms.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

class ListEntryAnimator implements ViewTreeObserver.OnPreDrawListener {
    final SwipeListView swipeListView;

    ListEntryAnimator(SwipeListView swipeListView) {
        this.swipeListView = swipeListView;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the animation is started for this one frame only, not on every later
        // draw.
        swipeListView.getViewTreeObserver().removeOnPreDrawListener(this);
        try {
            if (swipeListView.getFirstVisiblePosition() == 0) {
                View first = swipeListView.getChildAt(0);
                ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                animator.setDuration(360);
                animator.setInterpolator(new OvershootInterpolator(1.5f));

                animator.addUpdateListener(new ScaleAnimationUpdater(this, first));

                // The first row's height sets the start offset of the rows below it; e.g. a 120 px
                // row makes rows 1 and up start at translationY -120 and slide to 0.
                int h = first.getHeight();

                int count = swipeListView.getChildCount();
                if (count > 0) {
                    for (int i = 1; i < count; i++) {
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(swipeListView.getChildAt(i), "translationY", -1 * h, 0);
                        animator1.setDuration(300);
                        animator1.start();
                    }
                }
                animator.start();
            }
        } catch (Exception e) {
        }
        return true;
    }


}
