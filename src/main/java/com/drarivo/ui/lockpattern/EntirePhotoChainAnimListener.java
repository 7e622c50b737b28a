/*
 * Links two animations for one LockSecurityNumberEntirePhotoView cell. When the animator it is
 * attached to ends, including by cancel, it stores the follow-up animator in the cell's animator
 * field and starts it.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

class EntirePhotoChainAnimListener extends AnimatorListenerAdapter {

    final LockSecurityNumberEntirePhotoView view;
    final LockSecurityNumberEntirePhotoView.Cell cellState;
    final ValueAnimator animator;

    EntirePhotoChainAnimListener(LockSecurityNumberEntirePhotoView view,
                            LockSecurityNumberEntirePhotoView.Cell cellState, ValueAnimator animator) {
        this.view = view;
        this.cellState = cellState;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Assigned before start(), so the cell already refers to the follow-up when that
        // animator's own start callbacks run.
        cellState.animator = animator;
        animator.start();
    }

}
