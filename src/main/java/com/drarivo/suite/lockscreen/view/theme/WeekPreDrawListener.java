/*
 * Sets both week-theme lines to the time view's width plus 50 dp on the first pre-draw after
 * layout, when the time view's rendered width is known, so the lines span the time with margin.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class WeekPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final WeekThemeView2 themeView;

    WeekPreDrawListener(WeekThemeView2 themeView) {
        this.themeView = themeView;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first means the width is computed only once, and later changes in the
        // time's width do not resize the lines.
        themeView.timeView.getViewTreeObserver().removeOnPreDrawListener(this);
        DisplayMetrics metrics = themeView.getResources().getDisplayMetrics();
        // At density 2.0, 50 dp is 100 px, so a 400 px time view gives two 500 px lines.
        int delta = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics);
        int w = themeView.timeView.getWidth() + delta;
        ViewGroup.LayoutParams lp1 = themeView.topLineView.getLayoutParams();
        ViewGroup.LayoutParams lp2 = themeView.bottomLineView.getLayoutParams();
        lp1.width = w;
        lp2.width = w;
        themeView.topLineView.setLayoutParams(lp1);
        themeView.bottomLineView.setLayoutParams(lp2);
        return true;
    }
}
