package com.drarivo.suite.lockscreen.fragment;

import android.view.MotionEvent;

import com.drarivo.suite.lockscreen.view.custom.BaseWindowView;

/**
 * Sees every touch on the window before the views do.
 */
class WindowTouchListener implements BaseWindowView.OnDispatchTouchEventListener {

    final SettingsWallpaperEveryDayFragment fragment;

    WindowTouchListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDispatchTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.touchStartPoint.set(motionEvent.getX(), motionEvent.getY());
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (null != fragment.contentHeader) {
                // The UP is replayed to the remembered row only if the start and end points pass
                // isTapWithin. The row is then cleared so a later UP is never sent to it.
                if (SettingsWallpaperEveryDayFragment.isTapWithin(fragment,fragment.touchStartPoint.x, fragment.touchStartPoint.y,
                        motionEvent.getX(), motionEvent.getY())) {
                    fragment.contentHeader.dispatchTouchEvent(motionEvent);
                }
                fragment.contentHeader = null;
            }
        }
    }
}
