/*
 * Applies each glow value to the two bottom shines and the four stars, setting scale and alpha
 * together through scaleView. With keyframes 0.3, 1, 1, 0.3 over 1500 ms, repeated in reverse,
 * each piece pulses between 30% and full size and opacity and holds at full between the two middle
 * keyframes.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ValueAnimator;

class RedPacketGlowListener implements ValueAnimator.AnimatorUpdateListener {

    final RedPacketViewController controller;

    RedPacketGlowListener(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        controller.scaleView(controller.bottomLeftShine, scale);
        controller.scaleView(controller.bottomRightShine, scale);
        controller.scaleView(controller.leftStar, scale);
        controller.scaleView(controller.rightStar, scale);
        controller.scaleView(controller.upLeftStar, scale);
        controller.scaleView(controller.upRightStar, scale);
    }
}
