/*
 * Moves the notifier's list to each animated value of the show slide, from minus one row height
 * down to 0, its resting place.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.animation.ValueAnimator;

class ShowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseNotifier owner;

    ShowUpdateListener(BaseNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float x = (float) animation.getAnimatedValue();
        owner.listView.setTranslationY(x);
    }
}
