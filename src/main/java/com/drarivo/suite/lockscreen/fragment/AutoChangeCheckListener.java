/*
 * Reacts to the auto-change wallpaper switch. It logs an analytics event and enables the
 * Wi-Fi-only checkbox and its indicator only while the switch is on. It then binds DaemonService
 * so a DaemonServiceConnection can pass the new state to the service, and saves the choice in
 * AppSettings2.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class AutoChangeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsWallpaperEveryDayFragment fragment;

    AutoChangeCheckListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        MobclickAgent.onEvent(fragment.getActivity(), b ? "OpenAutoChangeWallpaper" : "CloseAutoChangeWallpaper");

        fragment.wifiOnlyCheckBox.setEnabled(b);
        fragment.wifiOnlyIndicator.setEnabled(b);

        Intent intent = new Intent(fragment.getActivity(), DaemonService.class);
        // Flags 0 leave out BIND_AUTO_CREATE, so the state reaches the service only if it is
        // already running; the connection unbinds itself once it is connected.
        fragment.getActivity().bindService(intent, new DaemonServiceConnection(this, b), 0);
        AppSettings2.setAutoChangeWallpaperOnOff(b);
    }
}
