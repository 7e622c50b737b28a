/*
 * Runnable that, when run, flips the stored fragment's card to its back side; FragmentRefreshTask
 * makes the opposite flip.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.fragment.WallpaperRandomFragment;

class FragmentResumeTask implements Runnable{

    final WallpaperRandomLovedViewController owner;
    final WallpaperRandomFragment fragment;

    FragmentResumeTask(WallpaperRandomLovedViewController owner, WallpaperRandomFragment fragment){
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.flipCardToBack();
    }
}
