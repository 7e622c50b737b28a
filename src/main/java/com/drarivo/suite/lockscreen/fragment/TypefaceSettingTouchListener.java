/*
 * Touch handler for the description typeface row. The press stores the row as contentHeader for
 * WindowTouchListener's replay. The release opens SettingDescriptionTypefaceActivity.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.activity.SettingDescriptionTypefaceActivity;

class TypefaceSettingTouchListener implements View.OnTouchListener {

    final SettingsWallpaperEveryDayFragment fragment;

    TypefaceSettingTouchListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.contentHeader = view;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            fragment.startActivity(new Intent(fragment.getAppContext(), SettingDescriptionTypefaceActivity.class));
        }
        // False lets the row's own touch handling run as well.
        return false;
    }
}
