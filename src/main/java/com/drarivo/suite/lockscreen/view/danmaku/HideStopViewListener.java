/*
 * Fade-out listener for the stop button: when the alpha animation ends, it sets the button GONE,
 * so a fully transparent button takes no layout space and no clicks.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideStopViewListener extends AnimatorListenerAdapter {

    final DanmakuSettingView danmakuView;

    HideStopViewListener(DanmakuSettingView danmakuView) {
        this.danmakuView = danmakuView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        danmakuView.stopView.setVisibility(View.GONE);
    }

}
