/*
 * Retry handler for the load-failure state: unless the click is too soon after the last one, it
 * hides the failure text, returns both vote icons to their first drawables, resets touch handling
 * and starts loading again.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.garvinex.suite.utils.device.ClickThrottle;

class ResetClickListener
        implements android.view.View.OnClickListener
{
    final WallpaperRandomContentViewController controller;

    ResetClickListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller)
    {
        controller = wallpaperrandomcontentviewcontroller;
    }

    @Override
    public void onClick(View view)
    {
        // A throttled click returns before any view or state is touched.
        if (ClickThrottle.isRapidClick())
        {
            return;
        } else
        {
            controller.loadFailText.setVisibility(8);
            controller.likeImage.setImageResource(R.drawable.random_like_1);
            controller.unlikeImage.setImageResource(R.drawable.random_unlike_1);
            controller.resetTouch();
            controller.startLoading(false);
            return;
        }
    }
}
