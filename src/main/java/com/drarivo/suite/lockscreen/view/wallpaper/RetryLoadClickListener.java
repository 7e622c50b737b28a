/*
 * Reloads page 1 on tap only when the empty text does not contain the empty-data string, so an
 * error message can be retried while a plain empty result cannot.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class RetryLoadClickListener implements View.OnClickListener {

    final WallpaperCategoryDetailViewController owner;

    RetryLoadClickListener(final WallpaperCategoryDetailViewController controller) {
        super();
        this.owner = controller;
    }

    @Override
    public void onClick(View view) {
        if (!this.owner.emptyText.getText().toString()
                .contains(this.owner.getContext().getString(R.string.empty_data_str))) {
            this.owner.loadPage(true, 1, this.owner.pageSize);
        }
    }
}
