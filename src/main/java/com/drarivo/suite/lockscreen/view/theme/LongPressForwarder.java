/*
 * Turns a tap from TapGestureDetector into a call to the owner's descriptionLongClickListener with
 * descriptionView as the view. It does nothing when no listener is set.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.graphics.PointF;

import com.drarivo.ui.gesture.TapGestureDetector;

class LongPressForwarder implements TapGestureDetector.TapListener {
    final AbstractLockScreenView owner;

    LongPressForwarder(AbstractLockScreenView owner) {
        this.owner = owner;
    }

    @Override
    public void onTap(PointF pointF) {
        if (owner.descriptionLongClickListener != null) {
            owner.descriptionLongClickListener.onLongClick(owner.descriptionView);
        }
    }
}
