/*
 * Sets the music theme's line to the date box's width plus 16 dp on the first pre-draw, because
 * the date box has a real width only once it has been laid out.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

class LineWidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MusicThemeView themeView;

    LineWidthPreDrawListener(MusicThemeView themeView) {
        this.themeView = themeView;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the resize happen once, and it would otherwise run again on
        // every later pre-draw.
        themeView.dateBox.getViewTreeObserver().removeOnPreDrawListener(this);
        DisplayMetrics metrics = themeView.getResources().getDisplayMetrics();
        // At density 2.0, 16 dp is 32 px, so a 200 px date box gives a 232 px line.
        int delta = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        int w = themeView.dateBox.getWidth() + delta;
        themeView.lineView.getLayoutParams().width = w;
        themeView.lineView.requestLayout();
        return true;
    }
}
