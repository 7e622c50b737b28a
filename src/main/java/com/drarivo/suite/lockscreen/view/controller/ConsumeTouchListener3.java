/*
 * Swallows every touch on the view it is set on by always returning true, so that view's touches
 * go no further.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener3 implements View.OnTouchListener {

    final RedPacketViewController controller;

    ConsumeTouchListener3(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
