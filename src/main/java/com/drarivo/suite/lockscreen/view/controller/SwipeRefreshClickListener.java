package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class SwipeRefreshClickListener implements View.OnClickListener {

    final WallpaperViewController owner;

    SwipeRefreshClickListener(WallpaperViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // Swipes the list out, which closes it; no wallpaper reload starts here.
        owner.swipeView.start();
    }
}
