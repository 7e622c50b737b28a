/*
 * Click handler that flips the Wi-Fi-only checkbox, which then notifies whatever checked-change
 * listener the checkbox has.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final SettingsWallpaperEveryDayFragment fragment;

    ToggleClickListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.wifiOnlyCheckBox.toggle();
    }
}
