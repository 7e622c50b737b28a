package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.MotionEvent;
import android.view.View;

class RandomContentTouchListener implements View.OnTouchListener {

    final WallpaperRandomContentViewController controller;

    RandomContentTouchListener(WallpaperRandomContentViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the scroll view is at its top the parent is kept from intercepting touches; any other
        // value allows it.
        if (controller.scrollView.getScrollY() == 0) {
            controller.requestDisallowInterceptTouchEvent(true);
        } else {
            controller.requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
