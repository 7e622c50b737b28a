/*
 * Brackets the card reveal animation: at its start the loading image and text appear while the
 * ripple is stopped and hidden along with the loading title, and at its end ShowCardRunnable is
 * posted to the controller's handler after 500 ms.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drarivo.suite.lockscreen.restful.CancelableCallback;

class ShowCardAnimListener extends AnimatorListenerAdapter
{
    final WallpaperRandomContentViewController controller;
    final CancelableCallback callback;
    final boolean showHint;

    ShowCardAnimListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller, CancelableCallback cancelablecallback, boolean flag)
    {
        controller = wallpaperrandomcontentviewcontroller;
        callback = cancelablecallback;
        showHint = flag;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // ShowCardRunnable checks the callback again, so a load cancelled during this delay shows
        // nothing.
        controller.getMyHandler().postDelayed(new ShowCardRunnable(this), 500L);
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        controller.loadingImage.setVisibility(0);
        controller.loadingText.setVisibility(0);
        controller.rippleView.stopRipple();
        controller.rippleView.setVisibility(8);
        controller.loadingTitle.setVisibility(8);
    }
}
