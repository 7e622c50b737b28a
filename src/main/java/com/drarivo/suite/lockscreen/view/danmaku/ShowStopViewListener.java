/*
 * Fade-in listener for the stop button: it sets the button VISIBLE as the alpha animation starts,
 * because a button left GONE would not show the fade.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowStopViewListener extends AnimatorListenerAdapter {

    final DanmakuSettingView danmakuView;

    ShowStopViewListener(DanmakuSettingView danmakuView) {
        this.danmakuView = danmakuView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        danmakuView.stopView.setVisibility(View.VISIBLE);
    }
}
