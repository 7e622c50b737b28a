/*
 * Keeps a long update message from stretching the dialog. On each global layout pass it checks the
 * message's line count and, past ten lines, fixes the ScrollView height.
 */
package com.garvinex.library.ui;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final UpgradeDialog dialog;
    final ScrollView scrollView;
    final TextView textView;

    ScrollLayoutListener(UpgradeDialog dialog, ScrollView scrollView, TextView textView) {
        this.dialog = dialog;
        this.scrollView = scrollView;
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        // The cast assumes the ScrollView sits directly in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        final int lineCount = textView.getLineCount();

        // Caps the message area height once the text runs past ten lines
        if (layoutParams != null) {
            if (lineCount > 10) {
                // 250 dp becomes 500 px at density 2.0. Setting the height then requesting layout
                // makes the ScrollView scroll instead of growing.
                layoutParams.height = (int) dialog.dpToPx(250.0F);
                scrollView.requestLayout();

                // The listener stays attached while the text has ten lines or fewer, so it runs
                // again on later layouts. Once the height is set, it detaches itself, using the
                // pre-Jelly Bean method name on older APIs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        }
    }
}
