/*
 * On each animation frame, copies the animator's Float value into the cell's scale and invalidates
 * only the rectangle around that cell, given as a center and half extents. The whole view is not
 * redrawn.
 */
package com.drarivo.ui.lockpattern;

import android.animation.ValueAnimator;

/**
 * 缩放更新监听，并重绘所在区域
 */
class EntirePhotoRippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LockSecurityNumberEntirePhotoView view;
    final LockSecurityNumberEntirePhotoView.Cell cellState;
    final float centerX;
    final float halfWidth;
    final float centerY;
    final float halfHeight;

    EntirePhotoRippleUpdateListener(LockSecurityNumberEntirePhotoView view,
                                    LockSecurityNumberEntirePhotoView.Cell cellState,
                                    float centerX,
                                    float halfWidth,
                                    float centerY,
                                    float halfHeight) {
        this.view = view;
        this.cellState = cellState;
        this.centerX = centerX;
        this.halfWidth = halfWidth;
        this.centerY = centerY;
        this.halfHeight = halfHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float-valued animator; an animator that produces another type would
        // throw ClassCastException here.
        cellState.scale = (Float) animation.getAnimatedValue();
        // The int casts truncate, so one pixel is added to right and bottom; with center 100.6 and
        // half 20.3, the rectangle runs from 80 to 121 rather than 120.
        view.invalidate((int) (centerX - halfWidth), (int) (centerY - halfHeight),
                (int) (centerX + halfWidth) + 1, (int) (centerY + halfHeight) + 1);
    }

}
