/*
 * Applies each animated Float of the release phase as the cell's scale, then repaints only the
 * cell's rectangle, with edges truncated to int and right and bottom extended by one.
 */
package com.drarivo.ui.lockpattern;

import android.animation.ValueAnimator;

/**
 * 彩色键盘 缩放更新监听，并重绘所在区域
 */
class ReleaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LockSecurityNumberColorPhotoView view;
    final LockSecurityNumberColorPhotoView.Cell cell;
    final float centerX;
    final float halfWidth;
    final float centerY;
    final float halfHeight;

    ReleaseUpdateListener(LockSecurityNumberColorPhotoView view, LockSecurityNumberColorPhotoView.Cell cell, float centerX,
                        float halfWidth, float centerY, float halfHeight) {
        this.view = view;
        this.cell = cell;
        this.centerX = centerX;
        this.halfWidth = halfWidth;
        this.centerY = centerY;
        this.halfHeight = halfHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        cell.scale = (Float) animation.getAnimatedValue();
        // E.g. centre y 100.4 with half height 30 repaints rows 70 to 131.
        view.invalidate((int) (centerX - halfWidth), (int) (centerY - halfHeight),
                (int) (centerX + halfWidth) + 1, (int) (centerY + halfHeight) + 1);
    }
}
