/*
 * Scrolls an image horizontally in response to drag amounts passed in by callers. Each drag
 * adjusts the scroller's friction and may start a fling bounded by minScrollX and maxScrollX.
 * computeScroll then applies the scroller's offset on every redraw and reports progress to an
 * optional ScrollListener, and finishScroll reports where the scroll came to rest. Setting a live
 * bitmap, or a bitmap drawable that holds one, zeroes bitmapWidth, resets the scroller, posts a
 * runnable for the new image and tells the listener to reset. No fling starts until bitmapWidth is
 * positive.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

public class AccelerometerImageView extends ImageView {

  /**
   * Package-private image width; zeroed on each new image, and applyDrag starts no fling while it
   * is not positive.
   */
  int bitmapWidth;
  /**
   * Pixels in one density-independent pixel, truncated by the int cast.
   */
  int dp;
  /**
   * Bounds passed to each fling and checked in applyDrag; maxScrollX also divides the scroll
   * position to give the listener's progress.
   */
  int maxScrollX;
  int minScrollX;

  /**
   * Set by each drag and cleared by finishScroll or by disabling scrolling, so onScrollFinished is
   * reported only after a drag.
   */
  private boolean dragging;
  private FlingScroller scroller;
  private ScrollListener scrollListener;
  /**
   * Divisor that turns a drag amount into a friction target: 16 on screens denser than xhigh, 20
   * otherwise.
   */
  private float frictionScale;
  private boolean scrollingEnabled = true;

  public interface ScrollListener {
    void onScrolled(int x, int y, float finalProgress);
    void onScrollFinished(int x, int y);
    void onReset();
  }

  public AccelerometerImageView(Context context) {
    super(context);
    initDefaults();
  }

  public AccelerometerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initDefaults();
  }

  public AccelerometerImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initDefaults();
  }

  private void initDefaults() {
    dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
        getResources().getDisplayMetrics());
    scroller = new FlingScroller(getContext());
    if (getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_XHIGH) {
      frictionScale = 16f;
    } else {
      frictionScale = 20f;
    }
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);

    // Only a bitmap drawable with a live bitmap resets the scroll state; any other drawable is
    // just shown.
    if (drawable != null && drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmapWidth = 0;
        scroller.resetPosition();
        if (drawable instanceof BitmapDrawable)
          post(new DrawableRunnable(this, drawable));
        if (scrollListener != null)
          scrollListener.onReset();
      }
    }
  }

  /**
   * Shows a drawable without the reset done in setImageDrawable, so the scroll position,
   * bitmapWidth and listener are left untouched.
   */
  public void setTransitionDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
  }

  /**
   * Disabling stops the scroller before snapping to the origin; scrolling stays off until
   * setScrollingEnable(true) is called.
   */
  public void resetScroll() {
    setScrollingEnable(false);
    scrollTo(0, 0);
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    super.setImageBitmap(bitmap);
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmapWidth = 0;
      scroller.resetPosition();
      post(new BitmapRunnable(this, bitmap));
      if (scrollListener != null)
        scrollListener.onReset();
    }
  }

  public void dragBy(float dragAmount) {
    if (scrollingEnabled) {
      applyDrag(dragAmount);
      invalidate();
    }
  }

  void applyDrag(float dragAmount) {
    dragging = true;
    float frictionX = scroller.getFriction();
    // Moves the friction halfway toward dragAmount / frictionScale; e.g. friction 2, drag 80 and
    // scale 20 give a target of 4 and a new friction of 3.
    float currentFriction = frictionX + (dragAmount / frictionScale - frictionX) * 0.5f;
    scroller.setFriction(currentFriction);

    // A drag against the current velocity, or any drag while the velocity is zero, counts as a
    // bounce.
    boolean bounce = scroller.getCurrVelocity() * dragAmount <= 0f;
    if ((bounce || scroller.isFinished()) && bitmapWidth > 0) {
      // No fling starts for a drag that pushes further into an edge already reached, e.g. a
      // positive drag at maxScrollX.
      if (!(dragAmount > 0f && getScrollX() == maxScrollX) && !(dragAmount < 0f
          && getScrollX() == minScrollX)) {
        scroller.fling(getScrollX(), 0, (int) scroller.getCurrVelocity(), 0, minScrollX, maxScrollX, 0,
            0);
      }
    }
  }

  @Override
  public void computeScroll() {
    // While the scroller runs, each redraw applies its offset and invalidates again to get the
    // next frame; once it stops, finishScroll runs instead.
    if (!scroller.isFinished() && scroller.computeScrollOffset()) {
      int oldX = getScrollX();
      int oldY = getScrollY();
      int x = scroller.getCurrX();
      int y = scroller.getCurrY();
      if (oldX != x || oldY != y) {
        scrollTo(x, y);
        if (scrollListener != null) {
          // Progress is the absolute value of x / maxScrollX; e.g. x -150 with maxScrollX 300
          // gives 0.5.
          scrollListener.onScrolled(x, y, Math.abs((float) x / maxScrollX));
        }
      }
      invalidate();
    } else {
      finishScroll();
    }
  }

  private void finishScroll() {
    if (dragging) {
      final int oldX = getScrollX();
      final int oldY = getScrollY();
      final int x = scroller.getCurrX();
      final int y = scroller.getCurrY();
      if (oldX != x || oldY != y) {
        scrollTo(x, y);
      }
      if (scrollListener != null) {
        scrollListener.onScrollFinished(x, y);
      }
    }
    // Cleared even when no drag was active, so later idle frames report nothing.
    dragging = false;
  }

  public void setScrollingEnable(boolean scrollingEnable) {
    this.scrollingEnabled = scrollingEnable;
    // Turning scrolling off also stops the scroller and clears the drag flag, so no
    // onScrollFinished follows.
    if (!scrollingEnable) {
      dragging = false;
      scroller.setFinished(true);
    }
  }

  public void setOnScrollListener(ScrollListener listener) {
    this.scrollListener = listener;
  }

  public int getBitmapWidth() {
    return bitmapWidth;
  }

  public int getMaxScrollX() {
    return maxScrollX;
  }

  public int getMinScrollX() {
    return minScrollX;
  }

  public float getFrictionScale() {
    return frictionScale;
  }
}
