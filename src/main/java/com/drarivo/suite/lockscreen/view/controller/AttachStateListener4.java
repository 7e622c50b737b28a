/*
 * Fades the view in over 260 ms when it attaches to a window and out over 260 ms when it detaches.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class AttachStateListener4 implements View.OnAttachStateChangeListener {

    final RedPacketViewController controller;

    AttachStateListener4(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ViewAnimations.fadeIn(v, 260L, new AttachAnimatorListener(this));
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // With a null listener the fade-out never touches the animating flag; only the fade-in
        // updates it.
        ViewAnimations.fadeOut(v, 260L, null);
    }
}
