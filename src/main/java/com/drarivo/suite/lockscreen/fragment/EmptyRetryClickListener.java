/*
 * Tapping the empty text reloads categories with progress, unless it shows the empty-data message.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class EmptyRetryClickListener implements View.OnClickListener {
    final WallpaperCategoryFragment owner;

    EmptyRetryClickListener(WallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String emptyStr = owner.emptyTextView.getText().toString();
        // So an error message is retryable by tap, while the empty-data message set by
        // ShowEmptyTask is not.
        if (!emptyStr.contains(owner.getHostContext().getString(R.string.empty_data_str))) {
            owner.loadCategories(true);
        }
    }
}
