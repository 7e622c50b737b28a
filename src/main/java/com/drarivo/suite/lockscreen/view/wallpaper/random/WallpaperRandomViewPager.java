/*
 * ViewPager that installs a slower overshooting scroller and shares drag gestures with an outer
 * container. The scroller replaces the pager's own by reflection during construction. On touch,
 * the pager keeps the container from intercepting. The exception is a forward drag on the last
 * page, where it lets the container take the gesture.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class WallpaperRandomViewPager extends ViewPager
{
  /**
   * lastX holds the x of the previous touch event. deltaX is lastX minus the new x, positive when
   * the finger moves left. dragState is set to 1 on a move the pager keeps and to 0 on up or
   * cancel.
   */
  private float lastX;
  private int deltaX;
  private int dragState = 0;

  public WallpaperRandomViewPager(Context context)
  {
    super(context);
    initScroller();
  }

  public WallpaperRandomViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScroller();
  }

  /**
   * Puts in a DurationScroller with an overshoot interpolator of tension 0.6 and a fixed 500 ms.
   * If the field lookup or write throws, the trace is printed and the default scroller stays.
   */
  private void initScroller() {
    try {
      Scroller scroller;
      // the pager's scroller field, looked up by its name in the library
      Field mScroller = ViewPager.class.getDeclaredField("mScroller");
      mScroller.setAccessible(true);
      scroller = new DurationScroller(getContext(),
              new OvershootInterpolator(0.6F));
      ((DurationScroller) scroller).setScrollDuration(500);
      mScroller.set(this, scroller);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean handled = super.onInterceptTouchEvent(ev);
    switch (ev.getAction()) {
      // Action 0 is ACTION_DOWN. It records the first x and stops the container from intercepting,
      // while the pager's own interception result is returned unchanged.
      case 0:
        int pointerIndex = MotionEventCompat.getActionIndex(ev);
        if (pointerIndex == -1) break;
        this.lastX = MotionEventCompat.getX(ev, pointerIndex);
        setDisallowIntercept(true);
    }

    return handled;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean handled = false;
    // ViewPager always handles the event first. Action codes: 0 down, 2 move, 1 up, 3 cancel.
    boolean superHandled = super.onTouchEvent(event);
    int action = event.getAction();
    float x = event.getX();
    setDisallowIntercept(true);
    switch (action) {
      case 0:
        this.lastX = x;
        break;
      case 2:
        this.deltaX = ((int)(this.lastX - event.getX()));
        // The gesture goes to the container only on the last page, with scrollX not negative and
        // deltaX positive. For example, on the last of 5 pages, a move from x 300 to 280 gives
        // deltaX 20, so false is returned.
        this.lastX = event.getX(); if (getCurrentItem() != getAdapter().getCount() - 1 || getScrollX() < 0 || this.deltaX <= 0) {
          this.dragState = 1; break;
        }
        // on the last page dragging further: let the parent take the touch
        setDisallowIntercept(false);
        return handled;
      case 3:
      case 1:
      	setDisallowIntercept(true);
      	this.dragState = 0; break;
    }

    handled = superHandled;
    return handled;
  }

  private void setDisallowIntercept(boolean disallowIntercept) {
    int containviewId = getResources().getIdentifier("wallpaper_random_content_view_controller", "id", getContext().getPackageName());
    ViewGroup container = (ViewGroup) getRootView().findViewById(containviewId);
    if (container != null)
      container.requestDisallowInterceptTouchEvent(disallowIntercept);
  }

  /**
   * Ignores the duration ViewPager passes and always uses scrollDuration, which is 1000 ms until
   * set; initScroller sets it to 500.
   */
  private class DurationScroller extends Scroller
  {
    private int scrollDuration = 1000;

    public DurationScroller(Context context, Interpolator interpolator) {
      super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
      super.startScroll(startX, startY, dx, dy, this.scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy)
    {
      super.startScroll(startX, startY, dx, dy, this.scrollDuration);
    }

    public void setScrollDuration(int scrollDuration) {
      this.scrollDuration = scrollDuration;
    }
  }
}
