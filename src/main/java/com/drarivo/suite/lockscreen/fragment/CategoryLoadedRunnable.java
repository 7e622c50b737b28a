/*
 * Shows a loaded category list, hiding the progress bar and the empty-text message first so
 * neither stays over the list.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import java.util.List;

class CategoryLoadedRunnable implements Runnable {
    final WallpaperCategoryFragment2 fragment;
    final List categories;

    CategoryLoadedRunnable(WallpaperCategoryFragment2 f, List c) {
        fragment = f;
        categories = c;
    }

    @Override
    public void run() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.emptyText.setVisibility(View.GONE);
        fragment.showCategories(categories);
    }
}
