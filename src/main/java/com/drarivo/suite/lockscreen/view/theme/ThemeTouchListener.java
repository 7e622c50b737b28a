/*
 * Sends every touch on the view it is attached to first to the theme's tipsHelper, and then to its
 * descriptionTouchListener when one is set.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.MotionEvent;
import android.view.View;

class ThemeTouchListener implements View.OnTouchListener {
    final AbstractLockScreenView themeView;

    ThemeTouchListener(AbstractLockScreenView themeView) {
        this.themeView = themeView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        themeView.tipsHelper.handleTouchEvent(event);
        if (themeView.descriptionTouchListener != null) {
            themeView.descriptionTouchListener.onTouch(v, event);
        }
        // Returns true whatever the delegates do, so the touched view's own onTouchEvent never
        // runs and every gesture is consumed here.
        return true;
    }
}
