/*
 * Click handler for the empty/error text. It requests page 1 of 30 with the progress view, unless
 * the text shows the empty-data message.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class PhotographyEmptyClickListener implements View.OnClickListener {
    final PhotographyWallpaperFragment fragment;

    PhotographyEmptyClickListener(PhotographyWallpaperFragment owner) {
        fragment=owner;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.emptyText.getText().toString().contains(fragment.getHostContext().getString(R.string.empty_data_str))) {
            fragment.requestPage(true, 1, 30);
        }
    }
}
