/*
 * Puts the category screen in its no-data state: the progress bar is hidden and the empty text is
 * shown with empty_data_str. EmptyTextClickListener checks for this message and does not retry
 * when it finds it.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class EmptyDataRunnable implements Runnable {
    final WallpaperCategoryFragment2 fragment;

    EmptyDataRunnable(WallpaperCategoryFragment2 f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.emptyText.setVisibility(View.VISIBLE);
        fragment.emptyText.setText(fragment.getHostContext().getString(R.string.empty_data_str));
    }
}
