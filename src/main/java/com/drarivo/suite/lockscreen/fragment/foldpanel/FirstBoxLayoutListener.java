/*
 * Measures firstRow once it reports a non-zero height, stores that as the fragment's
 * firstBoxHeight, detaches itself, and sends the heights to touchListener.
 */
package com.drarivo.suite.lockscreen.fragment.foldpanel;

import android.view.ViewTreeObserver;

class FirstBoxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FoldControlPanelFragment fragment;

    FirstBoxLayoutListener(FoldControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int height = fragment.firstRow.getHeight();
        // A zero height means layout has not sized the row yet, so the listener stays registered
        // for the next pass.
        if(height > 0) {
            fragment.firstBoxHeight = height;
            // Below API 16 only the older spelling of the removal method exists.
            if(android.os.Build.VERSION.SDK_INT < 16) {
                fragment.firstRow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                fragment.firstRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            if(fragment.touchListener != null) {
                // secondBoxHeight can still be 0 here if SecondBoxLayoutListener has not run; that
                // listener sends the offsets again once it has.
                fragment.touchListener.setOffsets(fragment.firstBoxHeight, fragment.secondBoxHeight, fragment.fastLaunchAdapter.getRowHeight());
            }
        }
    }
}
