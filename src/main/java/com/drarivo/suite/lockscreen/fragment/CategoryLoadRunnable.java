/*
 * Decides where the category screen gets its first data. A null or empty store result forces a
 * server load. Otherwise display is posted to the fragment's handler, with CategoryReloadRunnable
 * posted 300 ms behind it.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

// Shows the cached categories, or loads them from the server when there are none.
class CategoryLoadRunnable implements Runnable {
    final WallpaperCategoryFragment2 fragment;

    CategoryLoadRunnable(WallpaperCategoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<CategoryEntity2> entities = WallpaperDataStore.loadCategories();
        if (entities == null || entities.isEmpty()) {
            fragment.loadCategories(true);
        } else {
            // Posting keeps the view changes on the handler's thread.
            fragment.handler.post(new CategoryPostRunnable(this, entities));
            fragment.handler.postDelayed(new CategoryReloadRunnable(this), 300);
        }
    }

}
