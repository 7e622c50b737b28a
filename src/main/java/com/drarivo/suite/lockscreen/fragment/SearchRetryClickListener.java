/*
 * Tapping the empty text of the daily list requests the first 30 wallpapers with progress shown,
 * unless it shows the empty-data message.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class SearchRetryClickListener implements View.OnClickListener {
    final EverydayWallpaperFragment owner;

    SearchRetryClickListener(EverydayWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String emptyText = owner.emptyText.getText().toString();
        // Only text without the empty-data message, such as an error, is retryable.
        if (!emptyText.contains(owner.getHostContext().getString(R.string.empty_data_str))) {
            owner.requestWallpapers(true, true, 0, 30);
        }
    }
}
