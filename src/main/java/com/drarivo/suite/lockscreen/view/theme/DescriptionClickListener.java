/*
 * Handles clicks on the description. When touch is enabled and the text is unshifted (translation
 * 0), it records an analytics event and pulses the body. If tap tips are on, it also fades the
 * drag tips in and restarts their three-second hide countdown.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class DescriptionClickListener implements View.OnClickListener {
    final DefaultThemeView themeView;

    DescriptionClickListener(DefaultThemeView defaultThemeView) {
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
                    // Only one hide stays pending, because the earlier one is removed before
                    // reposting.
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
