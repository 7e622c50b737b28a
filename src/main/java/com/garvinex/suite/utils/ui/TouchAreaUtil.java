/*
 * Expands a view's touch area by the given pixel margins, posting the work to the parent's queue
 * so the hit rectangle is read later on the UI thread rather than immediately.
 */
package com.garvinex.suite.utils.ui;

import android.view.View;

public class TouchAreaUtil {
  
  public static void expandTouchArea(View view, int top, int bottom, int left, int right) {
    View parent = (View) view.getParent();
    parent.post(new ExpandTouchRunnable(view, top, bottom, left, right, parent));
  }
}
