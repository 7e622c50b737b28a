/*
 * Feeds each frame of the 200-to-0 coin animation into shiftPacketElements. The 0.8 overshoot
 * interpolator briefly carries pieces past their layout spots before they settle at zero.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ValueAnimator;

class RedPacketCoinListener implements ValueAnimator.AnimatorUpdateListener {

    final RedPacketViewController controller;

    RedPacketCoinListener(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float dr = (Float) animation.getAnimatedValue();

        controller.shiftPacketElements(dr);
    }
}
