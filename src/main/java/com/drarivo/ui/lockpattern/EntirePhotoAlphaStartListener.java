/*
 * Sets the shared Cell's scale to 1 when its animator starts. Any value left over from an earlier
 * run is replaced before the first update arrives.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 密码全图 开始动画监听
 */
class EntirePhotoAlphaStartListener extends AnimatorListenerAdapter {

    final LockSecurityNumberEntirePhotoView view;
    final LockSecurityNumberEntirePhotoView.Cell cellState;

    EntirePhotoAlphaStartListener(LockSecurityNumberEntirePhotoView view,
                                 LockSecurityNumberEntirePhotoView.Cell cellState) {
        this.view = view;
        this.cellState = cellState;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cellState.scale = 1f;
    }

}
