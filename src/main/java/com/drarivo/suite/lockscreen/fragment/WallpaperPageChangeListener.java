/*
 * Keeps the tab strip in step with the wallpaper pager. Page p shows when the strip is scrolled to
 * (3 - p) * tabStep, so tabs run in the opposite order to pages. Drags interpolate between these
 * offsets, the idle state snaps to the exact one, and selecting a page selects its tab.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.support.v4.view.ViewPager;

class WallpaperPageChangeListener implements ViewPager.OnPageChangeListener {

    final SettingsWallpaperEveryDayFragment fragment;

    WallpaperPageChangeListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onPageScrolled(int pos, float offset, int offsetPixels) {
        // Zero offset means the pager rests on a page; the idle callback positions the strip in
        // that case.
        if (offsetPixels <= 0) {
            return;
        }

        int x = 0;
        if (pos == 0) {
            // Linear move from this page's offset toward the next one; with tabStep 100 on page 0
            // at offset 0.5, x = (1 - 0.5 / 3) * 300 = 250, halfway between 300 and 200.
            x = (int) ((1 - (offset / 3)) * 3 * fragment.tabStep);
        } else if (pos == 1) {
            x = (int) ((1 - (offset / 2)) * 2 * fragment.tabStep);
        } else if (pos == 2) {
            x = (int) ((1 - offset) * fragment.tabStep);
        }

        // Page 3 has no page to its right, so x stays 0 there.
        fragment.tabWidget.scrollTo(x, fragment.tabWidget.getScrollY());

    }

    @Override
    public void onPageSelected(int pos) {
        if (pos == 0) {
            SettingsWallpaperEveryDayFragment.selectCategoryTab(fragment,true);
        } else if (pos == 1) {
            SettingsWallpaperEveryDayFragment.selectEveryDayTab(fragment,true);
        } else if (pos == 2) {
            SettingsWallpaperEveryDayFragment.selectHotContributeTab(fragment,true);
        } else if (pos == 3) {
            SettingsWallpaperEveryDayFragment.selectPhotographyTab(fragment,true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // On settling, the strip is snapped to the exact offset for the current page, which
        // removes any rounding left by the int casts during the drag.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int pos = fragment.viewPager.getCurrentItem();
            if (pos == 0) {
                fragment.tabWidget.scrollTo(fragment.tabStep * 3, fragment.tabWidget.getScrollY());
            } else if (pos == 1) {
                fragment.tabWidget.scrollTo(fragment.tabStep * 2, fragment.tabWidget.getScrollY());
            } else if (pos == 2) {
                fragment.tabWidget.scrollTo(fragment.tabStep, fragment.tabWidget.getScrollY());
            } else if (pos == 3) {
                fragment.tabWidget.scrollTo(0, fragment.tabWidget.getScrollY());
            }
        }

    }
}
