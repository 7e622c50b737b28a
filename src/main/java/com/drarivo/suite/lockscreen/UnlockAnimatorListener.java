/*
 * Tracks the unlock fade started by animateUnlock. unlockAnimating is true from start to end. At
 * the end, the given activity goes to the back if the lock setting is on, or is finished
 * otherwise, and hideLockScreen(true) then removes and releases the windows.
 */
package com.drarivo.suite.lockscreen;

import android.animation.Animator;
import android.app.Activity;

import com.drarivo.suite.lockscreen.utils.LockerSettings;

class UnlockAnimatorListener
        implements Animator.AnimatorListener
{
    UnlockAnimatorListener(KeyguardViewController keyguardViewController, Activity activity) {
        this.owner = keyguardViewController;
        this.activity = activity;
    }

    final KeyguardViewController owner;
    final Activity activity;

    @Override
    public void onAnimationStart(Animator animation)
    {
        this.owner.unlockAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (this.activity != null) {
            if (LockerSettings.isLockOn())
                this.activity.moveTaskToBack(false);
            else {
                this.activity.finish();
            }
        }

        this.owner.hideLockScreen(true);
        this.owner.unlockAnimating = false;
    }

    /**
     * Nothing is reset here; a cancelled animator still calls onAnimationEnd afterwards.
     */
    @Override
    public void onAnimationCancel(Animator animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
    }
}
