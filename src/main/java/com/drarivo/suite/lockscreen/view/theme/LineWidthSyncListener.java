/*
 * One-shot pre-draw hook that sizes the top and bottom lines of a LinesThemeView once its
 * description has a measured width. setDescription registers a new instance on each call.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class LineWidthSyncListener implements ViewTreeObserver.OnPreDrawListener {
    final LinesThemeView owner;

    LineWidthSyncListener(LinesThemeView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        // Removes itself first, so later frames do not resize the lines again.
        owner.descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);
        Resources resources = owner.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int descriptionPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics);
        int lineMinWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, displayMetrics);
        int paddedDescriptionWidth = owner.descriptionView.getWidth() + descriptionPadding;

        // The width is the description width plus 10 dp, but never below 180 dp. For example, at
        // density 2 a 400 px description gives max(420, 360) = 420 px for both lines.
        int lineExpectedWidth = Math.max(paddedDescriptionWidth, lineMinWidth);
        ViewGroup.LayoutParams topLineLayoutParams = owner.topLine.getLayoutParams();
        ViewGroup.LayoutParams bottomLinerLayoutParams = owner.bottomLine.getLayoutParams();
        topLineLayoutParams.width = lineExpectedWidth;
        bottomLinerLayoutParams.width = lineExpectedWidth;
        owner.topLine.setLayoutParams(topLineLayoutParams);
        owner.bottomLine.setLayoutParams(bottomLinerLayoutParams);
        // Returning true lets the current frame go on to draw.
        return true;
    }
}
