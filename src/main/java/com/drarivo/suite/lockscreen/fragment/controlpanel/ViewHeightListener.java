/*
 * Captures the first row's height into rowSlot once layout gives it a positive value, then
 * unregisters itself; passes that report a height of 0 keep it listening.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.os.Build;
import android.view.ViewTreeObserver;

class ViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    ViewHeightListener(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        final int height = owner.firstRow.getHeight();
        if (height > 0) {
            owner.rowSlot = height;
            // removeOnGlobalLayoutListener only exists from API 16, so older releases use the
            // deprecated name.
            if (Build.VERSION.SDK_INT < 16) {
                owner.firstRow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                owner.firstRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }

    final ControlPanelFragment owner;
}
