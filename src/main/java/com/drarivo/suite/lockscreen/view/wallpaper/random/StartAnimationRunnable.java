/*
 * Starts an animation set from a posted runnable only if the load callback is still live when the
 * runnable runs, so a reveal scheduled for a load that was abandoned in the meantime never plays.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.AnimatorSet;

import com.drarivo.suite.lockscreen.restful.CancelableCallback;

class StartAnimationRunnable implements Runnable
{
    final WallpaperRandomContentViewController controller;
    final CancelableCallback callback;
    final AnimatorSet animatorSet;

    StartAnimationRunnable(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller, CancelableCallback cancelablecallback, AnimatorSet animatorset)
    {
        controller = wallpaperrandomcontentviewcontroller;
        callback = cancelablecallback;
        animatorSet = animatorset;
    }

    @Override
    public void run()
    {
        if (!callback.isCanceled())
        {
            animatorSet.start();
        }
    }
}
