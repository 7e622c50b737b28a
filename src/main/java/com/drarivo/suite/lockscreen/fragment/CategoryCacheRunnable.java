/*
 * Replaces the stored category list with the given one; the store is cleared first, so after run
 * only these entries remain saved.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

class CategoryCacheRunnable implements Runnable {

    final WallpaperCategoryFragment2 fragment;
    final List categories;

    CategoryCacheRunnable(WallpaperCategoryFragment2 f, List c) {
        fragment = f;
        categories = c;
    }

    @Override
    public void run() {
        WallpaperDataStore.clearCategories();
        WallpaperDataStore.saveCategories(categories);
    }

}
