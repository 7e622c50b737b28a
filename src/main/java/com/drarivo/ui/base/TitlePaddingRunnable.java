/*
 * Pads the title only when a centered title would overlap the side views.
 */
package com.drarivo.ui.base;

import android.util.TypedValue;

/**
 * Pads the title so it does not run under the back button or the right action area.
 */
class TitlePaddingRunnable implements Runnable {

    final AbsActionBarActivity activity;

    TitlePaddingRunnable(AbsActionBarActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        int backWidth = ((AbsActionBarActivity) (activity)).backButton.getWidth();
        int rightWidth = ((AbsActionBarActivity) (activity)).rightActionArea.getWidth();
        int titleWidth = activity.titleView.getWidth();
        int inset = (int) TypedValue.applyDimension(1, 16F, activity.displayMetrics);
        int availableWidth = activity.displayMetrics.widthPixels - inset;
        // Both tests use the screen width minus 16 dp. With 720 px at density 2, back 100 and
        // right 80, the available width is 688. A 400 px title passes (400 ≤ 508, 200 < 244) and
        // loses its padding, while a 500 px title fails the second test.
        if (titleWidth <= availableWidth - backWidth - rightWidth && titleWidth / 2 < availableWidth / 2 - backWidth) {
            activity.titleView.setPadding(0, 0, 0, 0);
            return;
        } else {
            inset = (int) TypedValue.applyDimension(1, 2.0F, activity.displayMetrics);
            int leftPadding = inset + backWidth;
            int rightPadding;
            // Right padding (2 dp plus the right area's width) applies only while the commit
            // button is visible, since 0 is View.VISIBLE.
            if (activity.commitButton.getVisibility() == 0)
                rightPadding = inset + rightWidth;
            else
                rightPadding = 0;
            activity.titleView.setPadding(leftPadding, 0, rightPadding, 0);
            return;
        }
    }
}
