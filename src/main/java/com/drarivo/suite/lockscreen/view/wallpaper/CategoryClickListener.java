/*
 * Click listener for a category item. It drops clicks that ClickThrottle reports as rapid and
 * otherwise posts a DelayedCategoryClickRunnable on the item's handler to run 300 ms later.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class CategoryClickListener  implements View.OnClickListener {
    final WallpaperCategoryItemView owner;

    CategoryClickListener(WallpaperCategoryItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isRapidClick()) {
            this.owner.getHandler().postDelayed(new DelayedCategoryClickRunnable(this), 300);
        }
    }
}
