/*
 * Touch counterpart of ToggleClickListener: the press stores the view as contentHeader and the
 * release flips the Wi-Fi-only checkbox. Returning false leaves the view's own handling in place.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.MotionEvent;
import android.view.View;

class ToggleTouchListener implements View.OnTouchListener {

    final SettingsWallpaperEveryDayFragment fragment;

    ToggleTouchListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.contentHeader = view;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            fragment.wifiOnlyCheckBox.toggle();
        }
        return false;
    }

}
