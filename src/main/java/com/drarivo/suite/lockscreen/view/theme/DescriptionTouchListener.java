/*
 * Touch handler for the clock theme's date area: while the owner's touchEnabled is true, each
 * finger lift logs an analytics event and pulses the content, and every event of the gesture is
 * consumed.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.MotionEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class DescriptionTouchListener implements View.OnTouchListener {
    final ClockThemeView owner;

    DescriptionTouchListener(ClockThemeView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && owner.touchEnabled) {
            MobclickAgent.onEvent(owner.getContext(), "ClickLockScreenText");
            ViewAnimations.pulse(owner.content);
        }

        return owner.touchEnabled;
    }
}
