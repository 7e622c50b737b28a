/*
 * After the packet's fade-in ends, fades the packet text from transparent to opaque over 300 ms,
 * sets the packet scale to full size and starts the open animation.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class FadeInAnimatorListener extends AnimatorListenerAdapter {

    final RedPacketViewController controller;

    FadeInAnimatorListener(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ObjectAnimator textAlphaAnime = ObjectAnimator.ofFloat(controller.packetText, "alpha", 0.0f, 1.0f);
        textAlphaAnime.setDuration(300L); //动画时长
        textAlphaAnime.start();
        // Scale 1 is set before playOpenAnimation, so the open animation begins from full size.
        controller.setPacketScale(1f);
        controller.playOpenAnimation();
    }
}
