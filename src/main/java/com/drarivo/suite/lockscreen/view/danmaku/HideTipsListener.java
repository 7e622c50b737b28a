/*
 * Fade-out listener for the tip: when the alpha animation ends, it sets the tip GONE, so a fully
 * transparent tip takes no layout space.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideTipsListener extends AnimatorListenerAdapter {
    final DanmakuSettingView danmakuView;

    HideTipsListener(DanmakuSettingView danmakuView) {
        this.danmakuView = danmakuView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        danmakuView.tipsView.setVisibility(View.GONE);
    }

}
