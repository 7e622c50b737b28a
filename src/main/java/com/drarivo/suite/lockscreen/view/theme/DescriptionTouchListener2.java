/*
 * Touch handler on the date container that treats each ACTION_UP as a tap. It has the same effect
 * as the description click handlers: an analytics event, a content pulse and, with tap tips on,
 * showing the tips and restarting the three-second hide timer.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.MotionEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class DescriptionTouchListener2 implements View.OnTouchListener {
    final DefaultThemeView themeView;

    DescriptionTouchListener2(DefaultThemeView defaultThemeView) {
        this.themeView = defaultThemeView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && themeView.touchEnabled) {
            if (themeView.descriptionText.getTranslationX() == 0) {
                MobclickAgent.onEvent(themeView.getContext(), "ClickLockScreenText");
                ViewAnimations.pulse(themeView.contentView);
                if (themeView.showDescriptionTips) {
                    themeView.getHandler().removeCallbacks(themeView.hideDescriptionTask);
                    if (themeView.dragTipsView.getAlpha() == 0f) {
                        ViewAnimations.animateAlpha(themeView.dragTipsView, 0f, 1f, 360, null);
                    }
                    themeView.getHandler().postDelayed(themeView.hideDescriptionTask, 3 * 1000);
                }
            }
        }
        // Returning touchEnabled consumes every event while enabled, including ACTION_DOWN, which
        // keeps the gesture on this view. When disabled, events pass through.
        return themeView.touchEnabled;
    }
}
