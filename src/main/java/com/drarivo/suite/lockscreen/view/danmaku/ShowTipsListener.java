/*
 * Fade-in listener for the tip: it sets the tip VISIBLE as the alpha animation starts, because a
 * tip left GONE would not show the fade.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowTipsListener extends AnimatorListenerAdapter {
    final DanmakuSettingView danmakuView;

    ShowTipsListener(DanmakuSettingView danmakuView) {
        this.danmakuView = danmakuView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        danmakuView.tipsView.setVisibility(View.VISIBLE);
    }

}
