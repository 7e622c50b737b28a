/*
 * Replaces the stored categories with a parsed list on the executor thread.
 */
package com.drarivo.suite.lockscreen.fragment;

import java.util.List;

import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

class SaveCategoriesTask implements Runnable {
    final CategoryResponseHandler responseHandler;
    final List categories;

    SaveCategoriesTask(CategoryResponseHandler responseHandler, List list) {
        this.responseHandler = responseHandler;
        this.categories = list;
    }

    @Override
    public void run() {
        // Clearing runs before saving so the stored set is the new list rather than a mix with the
        // old one.
        WallpaperDataStore.clearCategories();
        WallpaperDataStore.saveCategories(categories);
    }
}
