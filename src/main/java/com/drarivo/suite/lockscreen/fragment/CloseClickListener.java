package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

/**
 * A tap on the title calls finish() on owner.getActivity(), exactly as BackClickListener does.
 */
class CloseClickListener implements View.OnClickListener {
    final SettingsWallpaperCategoryFragment owner;

    CloseClickListener(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }
}
