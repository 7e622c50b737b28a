/*
 * Makes the fragment's progress box visible when run, with no other view changes.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class ShowProgressRunnable implements Runnable {
    final EverydayWallpaperFragment fragment;

    ShowProgressRunnable(EverydayWallpaperFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        fragment.progressBox.setVisibility(View.VISIBLE);
    }
}
