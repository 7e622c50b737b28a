/*
 * Click handler on the hot-contribute empty text that retries page 1 with the progress box shown.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ExploreRefreshClickListener implements View.OnClickListener
{
    final WallpaperHotContributeFragment fragment;

    ExploreRefreshClickListener(WallpaperHotContributeFragment exploreFragment)
    {
        this.fragment = exploreFragment;
    }

    @Override
    public void onClick(View view)
    {
        // Retrying only when the text lacks the empty-data message makes an error message tappable
        // while a truly empty result is not.
        if (!this.fragment.emptyText.getText().toString().contains(this.fragment.getHostContext().getString(R.string.empty_data_str)))
            this.fragment.loadImages(true, 1, 30);
    }
}
