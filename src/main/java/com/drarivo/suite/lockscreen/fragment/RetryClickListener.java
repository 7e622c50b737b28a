/*
 * Handles taps on an empty or error message for one of two fragments; depending on the constructor
 * used, exactly one of owner and fragment is non-null.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.garvinex.suite.utils.device.ClickThrottle;

class RetryClickListener implements View.OnClickListener {
    final SettingsWallpaperCategoryFragment owner;
    final WallpaperCategoryFragment2 fragment;

    RetryClickListener(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
        this.fragment = null;
    }

    RetryClickListener(WallpaperCategoryFragment2 categoryFragment2)
    {
        this.owner = null;
        this.fragment = categoryFragment2;
    }

    @Override
    public void onClick(View v) {
        // For WallpaperCategoryFragment2, taps within 500 ms of the previous one are ignored, and
        // the rest are handed to its controller if it has one.
        if (fragment != null) {
            if (ClickThrottle.isRapidClick(500))
                return;
            if (fragment.controller != null)
                fragment.controller.onDone();
            return;
        }
        final String currentText = owner.emptyText.getText().toString();
        final String emptyData = owner.getString(R.string.empty_data_str);
        // Reloads page 1 with the progress view only when the message is not the empty-data text,
        // so taps on a "no images" message do nothing while the error text retries.
        if (!currentText.contains(emptyData)) {
            SettingsWallpaperCategoryFragment.loadImages(owner, true, 1, 30);
        }
    }

}
