/*
 * Shows one wallpaper category: initData sets the layout and puts a
 * SettingsWallpaperCategoryFragment, built from the intent's "category_model" extra, into
 * R.id.frame, while the view and listener hooks do nothing.
 */
package com.drarivo.suite.lockscreen.activity;

import android.support.v4.app.FragmentTransaction;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.SettingsWallpaperCategoryFragment;
import com.drarivo.suite.lockscreen.model.CategoryModel;

public class SettingsWallpaperCategoryDetailActivity extends BaseActivity
{

    @Override
    protected void initViews()
    {
    }

    @Override
    protected void initData()
    {
        setContentView(R.layout.settings_wallpaper_category_activity);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The model is passed on as received, so a missing extra gives the fragment null.
        CategoryModel categoryModel = (CategoryModel) getIntent().getSerializableExtra("category_model");
        transaction.replace(R.id.frame, SettingsWallpaperCategoryFragment.newInstance(categoryModel));
        transaction.commit();
    }

    @Override
    protected void initListeners()
    {
    }
}
