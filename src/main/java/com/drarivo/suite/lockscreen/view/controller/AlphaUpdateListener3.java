/*
 * Forwards each frame of a ValueAnimator to the red packet controller as the packet scale.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ValueAnimator;

class AlphaUpdateListener3 implements ValueAnimator.AnimatorUpdateListener {

    final RedPacketViewController controller;

    AlphaUpdateListener3(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator was built with float values; any other value type throws
        // ClassCastException.
        float value = (Float) animation.getAnimatedValue();
        controller.setPacketScale(value);
    }
}
