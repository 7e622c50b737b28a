/*
 * Click handler that relays a click to the given RelativeLayout through performClick, so that
 * layout's own click listener runs as if it had been tapped directly.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;
import android.widget.RelativeLayout;

class LayoutClickListener implements android.view.View.OnClickListener
{
    final WallpaperCategoryFragment2 fragment;

    final RelativeLayout relativeLayout;

    LayoutClickListener(WallpaperCategoryFragment2 categoryFragment2, RelativeLayout relativeLayout)
    {
        this.fragment = categoryFragment2;
        this.relativeLayout = relativeLayout;
    }

    @Override
    public void onClick(View view)
    {
        this.relativeLayout.performClick();
    }
}
