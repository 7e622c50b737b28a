/*
 * Tracks the wallpaper animation by setting the controller's pendingRefresh while it runs and
 * clearing it at the end. When it ends without a required password, the host unlocks. When a
 * password is required, the controller shows a state with either its pending action or a new
 * AccessCallback as the listener.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;

import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class WallpaperAnimListener implements Animator.AnimatorListener {
    final LockScreenViewController owner;

    WallpaperAnimListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.pendingRefresh = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.pendingRefresh = false;

        if(LockPolicyUtils.isPasswordRequired()) {
            // A pending ad takes over the listener, so AccessCallback is not used then.
            if(owner.hasPendingAd) {
                owner.showState(owner.pendingAction);
            } else {
                AccessCallback accessCallback = new AccessCallback(this);
                owner.showState(accessCallback);
            }
        } else {
            owner.getHost().unlock();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
