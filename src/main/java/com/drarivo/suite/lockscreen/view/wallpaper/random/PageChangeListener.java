/*
 * View pager page-change listener whose three callbacks are all empty. Scrolling, selecting a page
 * or a change in scroll state triggers no action from it.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener{

    final WallpaperRandomLovedViewController owner;

    PageChangeListener(WallpaperRandomLovedViewController owner){
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
