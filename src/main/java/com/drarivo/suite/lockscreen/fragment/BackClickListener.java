/*
 * Closes the hosting activity when the header icon is tapped; SettingsWallpaperCategoryFragment
 * attaches it to iconView.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SettingsWallpaperCategoryFragment owner;

    BackClickListener(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }
}
