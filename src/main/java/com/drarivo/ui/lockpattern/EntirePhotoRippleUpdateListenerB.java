/*
 * Does the same per-frame work as EntirePhotoRippleUpdateListener. It writes the animated Float
 * into the cell's scale and invalidates the cell's rectangle, widened by one pixel on the right
 * and bottom.
 */
package com.drarivo.ui.lockpattern;

import android.animation.ValueAnimator;

class EntirePhotoRippleUpdateListenerB implements ValueAnimator.AnimatorUpdateListener {

    final LockSecurityNumberEntirePhotoView view;
    final LockSecurityNumberEntirePhotoView.Cell cellState;
    final float centerX;
    final float halfWidth;
    final float centerY;
    final float halfHeight;

    EntirePhotoRippleUpdateListenerB(LockSecurityNumberEntirePhotoView view, LockSecurityNumberEntirePhotoView.Cell cellState, float centerX,
                                float halfWidth, float centerY, float halfHeight) {
        this.view = view;
        this.cellState = cellState;
        this.centerX = centerX;
        this.halfWidth = halfWidth;
        this.centerY = centerY;
        this.halfHeight = halfHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator.
        cellState.scale = (Float) animation.getAnimatedValue();
        view.invalidate((int) (centerX - halfWidth), (int) (centerY - halfHeight),
                (int) (centerX + halfWidth) + 1, (int) (centerY + halfHeight) + 1);
    }

}
