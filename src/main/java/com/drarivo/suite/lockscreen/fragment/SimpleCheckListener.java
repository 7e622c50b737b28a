/*
 * Saves each change of the description checkbox to AppSettings2 through
 * setAutoChangeDescriptionSetting and does nothing else.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.CompoundButton;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SimpleCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsWallpaperEveryDayFragment fragment;

    SimpleCheckListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        AppSettings2.setAutoChangeDescriptionSetting(b);
    }
}
