/*
 * Empty click handler; setting it makes the progress box clickable, so taps on it are consumed
 * there.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
    final BaseWallpaperListFragment fragment;

    NoOpClickListener2(BaseWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
