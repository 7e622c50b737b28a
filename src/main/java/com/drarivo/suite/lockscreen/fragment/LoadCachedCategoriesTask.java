/*
 * Runs on the executor, showing cached categories at once and scheduling a silent refetch 300 ms
 * later, or fetching with progress when the cache is null or empty.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

class LoadCachedCategoriesTask implements Runnable {
    final WallpaperCategoryFragment owner;

    LoadCachedCategoriesTask(WallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<CategoryEntity2> data = WallpaperDataStore.loadCategories();
        // Display is posted to the handler because this runs off the UI thread; loadCategories
        // posts its own progress view for the same reason.
        if (data != null && !data.isEmpty()) {
            // show data
            owner.handler.post(new ShowCachedCategoriesTask(this, data));
            // try refresh
            owner.handler.postDelayed(new RefreshCategoriesTask(this), 300);
        } else {    // no cached data
            // refresh
            owner.loadCategories(true);
        }
    }
}
