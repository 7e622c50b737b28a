/*
 * Feeds each frame of the 200-to-0 up-right shift into shiftUpRight. No interpolator is set, so
 * ValueAnimator's default easing applies and the values never pass zero.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ValueAnimator;

class RedPacketShiftListener implements ValueAnimator.AnimatorUpdateListener {

    final RedPacketViewController controller;

    RedPacketShiftListener(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float dr = (Float) animation.getAnimatedValue();
        controller.shiftUpRight(dr);
    }
}
