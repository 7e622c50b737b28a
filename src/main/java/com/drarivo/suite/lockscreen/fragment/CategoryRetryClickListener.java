package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class CategoryRetryClickListener implements android.view.View.OnClickListener
{
    final WallpaperCategoryFragment2 fragment;

    CategoryRetryClickListener(WallpaperCategoryFragment2 categoryFragment2)
    {
        this.fragment = categoryFragment2;
    }

    @Override
    public void onClick(View view)
    {
        // A tap that ClickThrottle reports as rapid for 500 is dropped, so no duplicate retry goes
        // out.
        if (ClickThrottle.isRapidClick(500))
            return;
        // With no controller set, the tap does nothing.
        if (fragment.controller != null)
            fragment.controller.onDone();
    }
}
