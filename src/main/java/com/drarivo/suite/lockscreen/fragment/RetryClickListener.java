package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class RetryClickListener implements View.OnClickListener {
    final SettingsWallpaperCategoryFragment owner;

    RetryClickListener(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final String currentText = owner.emptyText.getText().toString();
        final String emptyData = owner.getString(R.string.empty_data_str);
        // Retries only after an error; when the text contains the empty-data message, the tap does
        // nothing.
        if (!currentText.contains(emptyData)) {
            SettingsWallpaperCategoryFragment.loadImages(owner, true, 1, 30);
        }
    }

}
