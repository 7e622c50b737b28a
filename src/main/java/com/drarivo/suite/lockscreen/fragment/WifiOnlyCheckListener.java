/*
 * Reacts to the Wi-Fi-only checkbox by logging an open or close analytics event and saving the new
 * value in AppSettings2; AutoChangeCheckListener enables this checkbox only while auto-change is
 * on.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class WifiOnlyCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsWallpaperEveryDayFragment fragment;

    WifiOnlyCheckListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        MobclickAgent.onEvent(fragment.getActivity(), b ? "OpenAutoChangeWallpaperOnlyWifi" : "CloseAutoChangeWallpaperOnlyWifi");
        AppSettings2.setAutoChangeWallpaperOnlyOnWifi(b);
    }
}
