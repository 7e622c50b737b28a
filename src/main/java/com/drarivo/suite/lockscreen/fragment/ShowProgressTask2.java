/*
 * Shows the progress box on the handler's thread; loadCategories posts it because it may be called
 * from the executor.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class ShowProgressTask2 implements Runnable {
    final WallpaperCategoryFragment owner;

    ShowProgressTask2(WallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progressBox.setVisibility(View.VISIBLE);
    }
}
