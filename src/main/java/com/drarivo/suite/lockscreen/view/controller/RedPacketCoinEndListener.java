/*
 * When the 600 ms coin shift ends, snaps every packet piece to zero offset and starts the looping
 * glow, which replaces mainAnimator.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RedPacketCoinEndListener extends AnimatorListenerAdapter {

    final RedPacketViewController controller;

    RedPacketCoinEndListener(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        controller.shiftPacketElements(0.0f);
        controller.startIdleAnimation();
    }
}
