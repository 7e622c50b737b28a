/*
 * Supplies the pager adapter's page title from the controller's shareImageUrl. That is the share
 * currently being prepared, or null when there is none.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.adapter.WallpaperListPagerAdapter;

class ShareImageUrlProviderImpl implements WallpaperListPagerAdapter.PageTitleProvider {
    final WallpaperRandomLovedViewController owner;

    ShareImageUrlProviderImpl(WallpaperRandomLovedViewController owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return owner.shareImageUrl;
    }
}
