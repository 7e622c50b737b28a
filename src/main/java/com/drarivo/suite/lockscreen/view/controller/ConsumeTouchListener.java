/*
 * Consumes every touch that reaches the joke page's root view, so touches on the page are not
 * passed on to views beneath it.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final JokeViewController owner;

    ConsumeTouchListener(JokeViewController viewController){
        owner = viewController;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
