/*
 * Resets the flying image and the up-right background to zero offset when the 600 ms up-right
 * shift ends, so they rest exactly at their layout positions.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RedPacketShiftEndListener extends AnimatorListenerAdapter {

    final RedPacketViewController controller;

    RedPacketShiftEndListener(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        controller.shiftUpRight(0.0f);
    }
}
