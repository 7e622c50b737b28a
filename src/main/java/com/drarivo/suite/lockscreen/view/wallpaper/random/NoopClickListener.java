/*
 * Click listener whose onClick does nothing, so clicks on a view that uses it have no effect.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

class NoopClickListener implements View.OnClickListener{

    final WallpaperRandomLovedViewController owner;

    NoopClickListener(WallpaperRandomLovedViewController owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
