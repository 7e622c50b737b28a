/*
 * Retries a forced category load when the empty text is tapped, unless the text contains the
 * empty_data_str message that EmptyDataRunnable sets; any other message leads to a retry.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class EmptyTextClickListener implements View.OnClickListener {

    final WallpaperCategoryFragment2 fragment;

    EmptyTextClickListener(WallpaperCategoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.emptyText.getText().toString().contains(fragment.getHostContext().getString(R.string.empty_data_str))) {
            fragment.loadCategories(true);
        }
    }

}
