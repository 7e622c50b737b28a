/*
 * Clears the controller's isLoadingMore flag when an animation finishes, the counterpart to
 * DetachCallback setting it when a card is detached from the view.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResetAnimatingListener
        extends AnimatorListenerAdapter
{
    final WallpaperRandomContentViewController controller;
    final boolean dismissed;

    ResetAnimatingListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller, boolean flag)
    {
        controller = wallpaperrandomcontentviewcontroller;
        dismissed = flag;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // Android also calls onAnimationEnd after a cancel, so the flag is cleared either way.
        controller.isLoadingMore = false;
        if (dismissed)
        {
        }
    }
}
