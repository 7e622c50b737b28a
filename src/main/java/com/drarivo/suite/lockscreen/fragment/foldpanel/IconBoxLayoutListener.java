/*
 * Records iconBoxView's height at its first layout with a non-zero size, then removes itself so
 * the value is taken only once.
 */
package com.drarivo.suite.lockscreen.fragment.foldpanel;

import android.view.ViewTreeObserver;

class IconBoxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FoldControlPanelFragment fragment;

    IconBoxLayoutListener(FoldControlPanelFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int height = fragment.iconBoxView.getHeight();
        // Until this branch runs, iconBoxHeight stays 0 and the fold switches do not change
        // firstBoxHeight.
        if(height > 0) {
            fragment.iconBoxHeight = height;

            if(android.os.Build.VERSION.SDK_INT < 16) {
                fragment.iconBoxView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                fragment.iconBoxView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
