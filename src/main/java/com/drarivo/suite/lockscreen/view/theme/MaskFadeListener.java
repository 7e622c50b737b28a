/*
 * Applies the restoring mask fade (0.5 to 1) and hides the weekday clock once alpha reaches 0.75,
 * which is halfway through that range. It is re-checked every frame, so an overshoot dip below
 * 0.75 shows it again.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;
import android.view.View;

class MaskFadeListener implements ValueAnimator.AnimatorUpdateListener {

    final ThemeView16 themeView;

    MaskFadeListener(ThemeView16 themeView){
        this.themeView = themeView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        if(alpha>=0.75f){
            themeView.weekClock.setVisibility(View.GONE);
        }else{
            themeView.weekClock.setVisibility(View.VISIBLE);
        }
        themeView.bgMask.setAlpha(alpha);
    }
}
