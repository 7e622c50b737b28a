/*
 * Click handler for the empty/error text. It retries page 1 of 30 with the progress view, but
 * ignores taps while the text shows the empty-data message.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class HotEmptyClickListener implements View.OnClickListener {
    final SettingsWallpaperListFragment fragment;

    HotEmptyClickListener(SettingsWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.emptyText.getText().toString().contains(fragment.getHostContext().getString(R.string.empty_data_str))) {
            fragment.loadPage(true, 1, 30);
        }
    }
}
