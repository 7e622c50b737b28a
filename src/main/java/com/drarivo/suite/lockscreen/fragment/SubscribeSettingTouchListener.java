/*
 * Touch handler for the subscription setting row. The press stores the row as contentHeader so
 * WindowTouchListener can replay a qualifying release. The release opens SubscribeSettingActivity.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.activity.SubscribeSettingActivity;

class SubscribeSettingTouchListener implements View.OnTouchListener {

    final SettingsWallpaperEveryDayFragment fragment;

    SubscribeSettingTouchListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.contentHeader = view;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(fragment.getAppContext(), SubscribeSettingActivity.class);
            fragment.startActivity(intent);
        }
        // False lets the row's own touch handling run as well.
        return false;
    }
}
