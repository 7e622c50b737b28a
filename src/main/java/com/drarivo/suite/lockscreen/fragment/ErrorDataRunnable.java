/*
 * Takes the same steps as ErrorDataRetryRunnable: hides the category progress bar and shows the
 * empty text set to error_data_str, which a tap may retry through EmptyTextClickListener.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ErrorDataRunnable implements Runnable {
    final WallpaperCategoryFragment2 fragment;

    ErrorDataRunnable(WallpaperCategoryFragment2 f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.emptyText.setVisibility(View.VISIBLE);
        fragment.emptyText.setText(fragment.getHostContext().getString(R.string.error_data_str));
    }
}
