/*
 * Stores firstRow's first non-zero height as firstBoxHeight, resets partOpenOffset to
 * secondBoxHeight, lets loadFastLaunchApps adjust it for tall panels, and pushes the offsets to
 * touchListener.
 */
package com.drarivo.suite.lockscreen.fragment.rainbowpanel;

import android.view.ViewTreeObserver;

class RainbowFirstBoxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RainbowControlPanelFragment fragment;

    RainbowFirstBoxLayoutListener(RainbowControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int height = fragment.firstRow.getHeight();
        if(height > 0) {
            fragment.firstBoxHeight = height;
            if(android.os.Build.VERSION.SDK_INT < 16) {
                fragment.firstRow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                fragment.firstRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }


            // If the second row is not measured yet, this is 0 and the screen-height test sees
            // only the first row; the second listener repeats the step with both heights.
            fragment.partOpenOffset = fragment.secondBoxHeight;
            fragment.loadFastLaunchApps();

            if(fragment.touchListener != null) {
                fragment.touchListener.setOffsets(fragment.firstBoxHeight, fragment.secondBoxHeight, fragment.partOpenOffset);
            }
        }
    }
}
