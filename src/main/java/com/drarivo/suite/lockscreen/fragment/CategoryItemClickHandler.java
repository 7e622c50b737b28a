/*
 * Bridges a category tap from CategoryAdapter to the detail screen: the tapped entity is wrapped
 * in a CategoryLaunchTask and posted on the owner fragment's handler with a 300 ms delay.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.CategoryAdapter;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;

class CategoryItemClickHandler implements CategoryAdapter.OnCategoryClickListener {
    final WallpaperCategoryFragment owner;

    CategoryItemClickHandler(WallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCategoryClick(CategoryEntity2 categoryEntity) {
        // start category detail activity
        owner.handler.postDelayed(new CategoryLaunchTask(this,categoryEntity), 300);
    }
}
