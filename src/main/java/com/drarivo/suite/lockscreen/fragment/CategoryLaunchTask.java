/*
 * Delayed runnable that opens the category detail activity for one category entity, using the
 * owning fragment's host context reached through the click handler.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;

import com.drarivo.suite.lockscreen.activity.SettingsWallpaperCategoryDetailActivity;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.model.CategoryModel;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class CategoryLaunchTask implements Runnable {
    final CategoryItemClickHandler clickHandler;
    final CategoryEntity2 entity;

    CategoryLaunchTask(CategoryItemClickHandler clickHandler, CategoryEntity2 entity) {
        this.clickHandler = clickHandler;
        this.entity = entity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(clickHandler.owner.getHostContext(), SettingsWallpaperCategoryDetailActivity.class);
        // Required when the host context is not an Activity, because starting an activity from a
        // non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("category_model", CategoryModel.convert(entity));
        // IntentFlagUtils adds its flags on top of NEW_TASK, and all flags and extras must be in
        // place before startActivity on the next line.
        IntentFlagUtils.addFlags(clickHandler.owner.getHostContext(), intent);
        clickHandler.owner.getHostContext().startActivity(intent);
    }
}
