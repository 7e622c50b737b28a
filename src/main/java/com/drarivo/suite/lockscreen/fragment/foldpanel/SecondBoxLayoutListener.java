/*
 * Takes secondBoxHeight from shadowBottomBox's first non-zero height, sets partOpenOffset to one
 * fast launch row, and pushes the three offsets to touchListener.
 */
package com.drarivo.suite.lockscreen.fragment.foldpanel;

import android.view.ViewTreeObserver;

class SecondBoxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FoldControlPanelFragment fragment;

    SecondBoxLayoutListener(FoldControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int height = fragment.shadowBottomBox.getHeight();
        if(height > 0) {
            fragment.secondBoxHeight = height;
            if(android.os.Build.VERSION.SDK_INT < 16) {
                fragment.secondRow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                fragment.secondRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // This is the same row height that FirstBoxLayoutListener passes directly, so the last
            // of the two listeners to run sends both measured heights.
            fragment.partOpenOffset = fragment.fastLaunchAdapter.getRowHeight();

            if(fragment.touchListener != null) {
                fragment.touchListener.setOffsets(fragment.firstBoxHeight, fragment.secondBoxHeight, fragment.partOpenOffset);
            }
        }
    }
}
