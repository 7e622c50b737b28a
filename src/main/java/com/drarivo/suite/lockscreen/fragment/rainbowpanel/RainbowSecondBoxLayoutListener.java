/*
 * Measures the second box as the shadow box plus the more-apps text, stores it as secondBoxHeight,
 * then recomputes partOpenOffset and sends the offsets to touchListener the same way the first-row
 * listener does.
 */
package com.drarivo.suite.lockscreen.fragment.rainbowpanel;

import android.view.ViewTreeObserver;

class RainbowSecondBoxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RainbowControlPanelFragment fragment;

    RainbowSecondBoxLayoutListener(RainbowControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // E.g. 1200 + 80 = 1280; the sum is positive as soon as either view has a height.
        int height = fragment.shadowBottomBox.getHeight() + fragment.moreAppsText.getHeight();
        if(height > 0) {
            fragment.secondBoxHeight = height;

            if(android.os.Build.VERSION.SDK_INT < 16) {
                fragment.secondRow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                fragment.secondRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            // The reset has to come before loadFastLaunchApps, which overwrites partOpenOffset
            // only when the panel is taller than the screen.
            fragment.partOpenOffset = fragment.secondBoxHeight;
            fragment.loadFastLaunchApps();

            if(fragment.touchListener != null) {
                fragment.touchListener.setOffsets(fragment.firstBoxHeight, fragment.secondBoxHeight, fragment.partOpenOffset);
            }
        }
    }
}
