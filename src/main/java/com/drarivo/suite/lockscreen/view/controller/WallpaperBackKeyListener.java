/*
 * Turns the back key into a dismissal of the swipe view, with rapid presses throttled.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class WallpaperBackKeyListener implements View.OnKeyListener {

    final WallpaperViewController owner;

    WallpaperBackKeyListener(WallpaperViewController owner) {
        this.owner = owner;
    }


    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        boolean handled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (!ClickThrottle.isRapidClick()) {

                owner.dismissSwipeView();
            }

            // The press counts as handled even when it is throttled, so a quick second back press
            // doesn't reach other handlers.
            handled = true;
        }

        return handled;
    }
}
