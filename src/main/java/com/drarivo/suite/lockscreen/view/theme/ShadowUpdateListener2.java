/*
 * Fades the music-note description's shadow in. Each animated fraction becomes a black shadow with
 * radius 20 and no offset, and alpha equal to fraction × 102; for example, 0.5 gives 51.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;
import android.graphics.Color;

 class ShadowUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    final MusicNoteThemeView owner;

    ShadowUpdateListener2(MusicNoteThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        int transparent = Color.argb((int) (fraction * 102.0f), 0, 0, 0);
        owner.descriptionView.setShadowLayer(20, 0, 0, transparent);
    }
}
