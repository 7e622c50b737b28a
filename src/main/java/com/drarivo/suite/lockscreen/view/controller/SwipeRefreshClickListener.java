package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class SwipeRefreshClickListener implements View.OnClickListener {

    final WallpaperViewController owner;

    SwipeRefreshClickListener(WallpaperViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // Only refreshes the swipe view; no wallpaper reload starts here.
        owner.swipeView.refresh();
    }
}
