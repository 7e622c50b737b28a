/*
 * Any touch hides the login box unless keepOpen is set. The touch is consumed in either case, so
 * it goes no further.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {

    final DescriptionModifyViewController owner;

    TouchDismissListener(DescriptionModifyViewController viewController){
        owner = viewController;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(!owner.keepOpen){
            owner.hideLoginBox();
        }

        return true;
    }
}
