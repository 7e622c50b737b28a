/*
 * Fades a view in over 260 ms when it attaches to a window and out over 260 ms when it detaches,
 * passing an EmptyAnimatorListener only to the fade-in.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class AttachAnimationListener implements View.OnAttachStateChangeListener{

    final UserLoginController userView;

    AttachAnimationListener(UserLoginController userView) {
        this.userView = userView;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewAnimations.fadeOut(v, 260, null);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ViewAnimations.fadeIn(v, 260, new EmptyAnimatorListener(this));
    }
}
