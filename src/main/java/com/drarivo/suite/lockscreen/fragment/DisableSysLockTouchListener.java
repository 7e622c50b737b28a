/*
 * Handles touches on the disable-system-lock row. The press stores the row as the fragment's
 * contentHeader for WindowTouchListener. The release logs an event and takes the recommended
 * wallpaper app from AppSettings2, launching it if it is installed and starting its download
 * otherwise.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.RecommendApp;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.garvinex.suite.utils.app.PackageUtils;

class DisableSysLockTouchListener implements View.OnTouchListener {

    final SettingsWallpaperEveryDayFragment fragment;

    DisableSysLockTouchListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.contentHeader = view;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            MobclickAgent.onEvent(fragment.getActivity(), "ClickDisableSysLock");

            RecommendApp recommendApp = AppSettings2.getDefaultNiceWallpaperApp();
            if (PackageUtils.isPackageInstalled(fragment.getAppContext(), recommendApp.getPackageName())) {
                Intent intent = PackageUtils.getLaunchIntent(fragment.context, recommendApp.getPackageName());
                // NEW_TASK starts the other app in its own task instead of on this app's activity
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.context.startActivity(intent);
            } else {
                SettingsWallpaperEveryDayFragment.downloadWallpaper(fragment,fragment.getString(R.string.download_nice_wallpaper), recommendApp.getDownloadUrl(), "0");
            }
        }
        // Returning false leaves the event unconsumed, so the row's own touch handling still runs.
        return false;
    }
}
