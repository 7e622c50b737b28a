/*
 * Takes scroll reports from the pager's page lists and turns them into a translation of the
 * fragment's floatingHeader and a toolbar background. The background is transparent while the
 * header follows the list and white once it is pinned. It also issues adapter scroll calls that
 * line the current page up with the header.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.R;

/**
 * Moves the floating header with the list scroll and has the adapter sync the other pages: to the
 * top when the panel is open, to the header offset while sliding, to the header when closed.
 */
class PanelStateListener implements SettingsWallpaperEveryDayFragment.HeaderListener {

    final SettingsWallpaperEveryDayFragment fragment;

    PanelStateListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int top, boolean fromUser, int pos) {
        // Reports from any page other than the one shown are dropped, so lists off screen cannot
        // move the header.
        if (null != fragment.viewPager && fragment.viewPager.getCurrentItem() != pos) {
            return;
        }

        // For example, if toolbarScrollRange were -200, a user scroll with top -50 moves the
        // header to -50, while top -250 falls to the else branch and pins it at -200.
        if (fromUser && top > fragment.toolbarScrollRange) {
            if (fragment.floatingHeader.getTranslationY() != top) {
                fragment.floatingHeader.setTranslationY(top);
                if (top == 0) {
                    if (fragment.viewPager != null) {
                        fragment.wallpaperAdapter.scrollToTop(fragment.viewPager.getCurrentItem());
                    }
                } else {
                    if (fragment.viewPager != null) {
                        // The offset is floatingHeaderHeight less the distance moved; with a
                        // height of 300 and top -50 the page is placed at 250.
                        fragment.wallpaperAdapter.scrollToPosition(fragment.viewPager.getCurrentItem(), fragment.floatingHeaderHeight - Math.abs(top), "展开");
                    }
                }
            }
            fragment.headerToolbar.setBackgroundResource(R.color.transparent);
        } else {
            // The adapter is synced here only when pinning actually changes the translation.
            if (fragment.floatingHeader.getTranslationY() != fragment.toolbarScrollRange) {
                fragment.floatingHeader.setTranslationY(fragment.toolbarScrollRange);
                // A report not made by the user moves the page to its header. A user report moves
                // it to the top when top is 0, and otherwise to the header.
                if (!fromUser) {
                    if (fragment.viewPager != null) {
                        fragment.wallpaperAdapter.scrollToHeader(fragment.viewPager.getCurrentItem());
                    }
                } else {
                    if (top == 0) {
                        if (fragment.viewPager != null) {
                            fragment.wallpaperAdapter.scrollToTop(fragment.viewPager.getCurrentItem());
                        }
                    } else if (top <= fragment.toolbarScrollRange) {
                        if (fragment.viewPager != null) {
                            fragment.wallpaperAdapter.scrollToHeader(fragment.viewPager.getCurrentItem());
                        }
                    }
                }
            } else {
                // When the header is already pinned, the current page is still moved to its header
                // on every report.
                fragment.wallpaperAdapter.scrollToHeader(fragment.viewPager.getCurrentItem());
            }
            fragment.headerToolbar.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
    }
}
