/*
 * At animation start, sets the cell's offset to 1 and its tag to the view's highlightTextColor.
 * Both fields are assigned directly, not through a constructor, so they must be set before the
 * animator starts.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EntirePhotoStartListener extends AnimatorListenerAdapter {

    LockSecurityNumberEntirePhotoView view;
    LockSecurityNumberEntirePhotoView.Cell cellState;

    @Override
    public void onAnimationStart(Animator animation) {
        cellState.offset = 1f;
        cellState.tag = view.highlightTextColor;
    }

}
