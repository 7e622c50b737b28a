/*
 * Forwards a tapped wallpaper category from a category item view to the owning fragment's
 * listener, passing no callback.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCategoryItemView;

class CategoryItemClickListener implements WallpaperCategoryItemView.CategoryItemListener
{
    final WallpaperCategoryFragment2 fragment;

    CategoryItemClickListener(WallpaperCategoryFragment2 categoryFragment2)
    {
        this.fragment = categoryFragment2;
    }

    @Override
    public void onCategoryClick(CategoryEntity2 categoryEntity)
    {
        // The fragment's listener may be unset, in which case the click is dropped silently.
        if (this.fragment.listener != null)
            this.fragment.listener.dispatch(categoryEntity, null);
    }
}
