/*
 * Gives a touched view press feedback by dimming it to 70% opacity on down and restoring full
 * opacity on up or cancel; other actions leave the alpha unchanged.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.MotionEvent;
import android.view.View;

class OriginTouchAlphaListener implements View.OnTouchListener {

    private final SettingSecurityStyleOriginActivity activity;

    OriginTouchAlphaListener(SettingSecurityStyleOriginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.7f);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1.0f);
                break;
        }
        // Returns false, so the touch is not consumed and the view's own click handling still
        // runs.
        return false;
    }
}
