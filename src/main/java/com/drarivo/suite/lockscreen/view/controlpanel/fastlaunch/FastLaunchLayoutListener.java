/*
 * Sizes the fast-launch box to its content's measured height once, after the content box's first
 * global layout pass.
 */
package com.drarivo.suite.lockscreen.view.controlpanel.fastlaunch;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class FastLaunchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FastLaunchPanel panel;

    FastLaunchLayoutListener(FastLaunchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run only once; below API 16 only the older removal
        // method exists.
        if (Build.VERSION.SDK_INT < 16) {
            panel.contentBox.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            panel.contentBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // The cast assumes the box sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panel.box.getLayoutParams();
        layoutParams.height = panel.contentBox.getHeight();
        panel.box.requestLayout();
    }
}
