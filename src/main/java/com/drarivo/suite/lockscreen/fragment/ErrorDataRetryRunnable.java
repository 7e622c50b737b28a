/*
 * Error state for the category screen: the progress bar is hidden and the empty text is shown with
 * error_data_str. A tap on that text then goes through EmptyTextClickListener's retry check.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ErrorDataRetryRunnable implements Runnable {
    final WallpaperCategoryFragment2 fragment;

    ErrorDataRetryRunnable(WallpaperCategoryFragment2 f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.emptyText.setVisibility(View.VISIBLE);
        fragment.emptyText.setText(fragment.getHostContext().getString(R.string.error_data_str));
    }
}
