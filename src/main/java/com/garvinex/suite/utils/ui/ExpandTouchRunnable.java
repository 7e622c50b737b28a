/*
 * Enlarges the tappable area of a view by giving its parent a TouchDelegate. The delegate's
 * rectangle is the view's hit rectangle pushed outward by the four margins, and it is read when
 * the posted task runs, not at construction.
 */
package com.garvinex.suite.utils.ui;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class ExpandTouchRunnable implements Runnable {
  final View view;
  final View parent;
  final int top;
  final int bottom;
  final int left;
  final int right;

  ExpandTouchRunnable(View view, int top, int bottom, int left, int right, View parent) {
    this.view = view;
    this.top = top;
    this.bottom = bottom;
    this.left = left;
    this.right = right;
    this.parent = parent;
  }

  @Override public void run() {
    Rect bounds = new Rect();
    // getHitRect gives the view's bounds in the parent's coordinates, which is what TouchDelegate
    // expects. Example: 100,100-140,140 with all margins 10 becomes 90,90-150,150; negative
    // margins shrink it.
    view.getHitRect(bounds);
    bounds.top -= top;
    bounds.bottom += bottom;
    bounds.left -= left;
    bounds.right += right;

    TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
    // A parent holds one touch delegate, so expanding a second child of the same parent replaces
    // the first child's delegate.
    parent.setTouchDelegate(touchDelegate);
  }
}
