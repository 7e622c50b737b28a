/*
 * Click handler on the everyday empty text that reloads from offset 0 as an initial load with the
 * progress box shown.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class PhotographyRefreshClickListener implements View.OnClickListener
{
    final WallpaperEveryDayFragment fragment;

    PhotographyRefreshClickListener(WallpaperEveryDayFragment photographyFragment)
    {
        this.fragment = photographyFragment;
    }

    @Override
    public void onClick(View view)
    {
        // Skips the reload when the text holds the empty-data message, so only an error message
        // acts as a retry.
        if (!this.fragment.emptyText.getText().toString().contains(this.fragment.getHostContext().getString(R.string.empty_data_str)))
            this.fragment.loadImages(true, true, 0L, 30);
    }
}
