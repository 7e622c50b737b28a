/*
 * Click handler for the description text. While touch is enabled and the description sits at rest
 * (translation 0), it logs an analytics event and pulses the content view. When tap tips are on,
 * it also shows the drag tips and restarts their three-second hide timer.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class DescriptionClickAltListener implements View.OnClickListener {
    final DefaultThemeView themeView;

    DescriptionClickAltListener(DefaultThemeView defaultThemeView) {
        this.themeView = defaultThemeView;
    }

    @Override
    public void onClick(View v) {
        LogUtil.info("mDescriptionTxt onClick");
        if (themeView.touchEnabled) {
            if (themeView.descriptionText.getTranslationX() == 0) {
                MobclickAgent.onEvent(themeView.getContext(), "ClickLockScreenText");
                ViewAnimations.pulse(themeView.contentView);
                if (themeView.showDescriptionTips) {
                    // Removing first keeps a single pending hide, so repeated taps push it back.
                    themeView.getHandler().removeCallbacks(themeView.hideDescriptionTask);
                    if (themeView.dragTipsView.getAlpha() == 0f) {
                        ViewAnimations.animateAlpha(themeView.dragTipsView, 0f, 1f, 360, null);
                    }
                    themeView.getHandler().postDelayed(themeView.hideDescriptionTask, 3 * 1000);
                }
            }
        }
    }
}
