/*
 * Click listener that BaseWallpaperListFragment2 sets on its progress box, keeping that fragment
 * for its onClick.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class ListFooterClickListener implements View.OnClickListener {

    final BaseWallpaperListFragment2 fragment;

    ListFooterClickListener(BaseWallpaperListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }

}
