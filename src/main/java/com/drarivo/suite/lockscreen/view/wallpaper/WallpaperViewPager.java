/*
 * ViewPager that animates page changes with a fixed 350 ms overshoot scroller and coordinates
 * touches with two enclosing containers found by id name. Every dispatched event asks the tab
 * scroll container not to intercept, and touch handling keeps asking the same of the content
 * controller container, except for a rightward drag on page 0 at its left edge, which releases
 * that container so it can take the gesture.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class WallpaperViewPager extends ViewPager {

	private float lastTouchX;

	final static int STATE_IDLE = 0;
	final static int STATE_DRAG = 1;

	private int dragState = STATE_IDLE;

	/**
	 * Ignores any duration the pager passes and uses its own, so a page change takes the same time
	 * however far it travels.
	 */
	private class FixedDurationScroller extends Scroller {

		private int duration = 1000;

		public FixedDurationScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}
	}

	public WallpaperViewPager(Context context) {
		super(context);
		replaceScroller();
	}

	public WallpaperViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		replaceScroller();
	}

	private int deltaX;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		disallowParentInterceptTab(true);
		boolean superHandled = super.dispatchTouchEvent(event);
		return superHandled;
	}

	// Swaps the pager's internal scroller for one with a fixed duration.
	private void replaceScroller() {
		try {

			// The replacement goes in through reflection on ViewPager's private mScroller field;
			// if the field cannot be found or set, the exception is printed and the pager keeps
			// its default scroller.
			Field contentScrollerField = ViewPager.class
					.getDeclaredField("mScroller");
			contentScrollerField.setAccessible(true);
			FixedDurationScroller scrollerInstance = new FixedDurationScroller(
					getContext(), new OvershootInterpolator(0.6f));
			scrollerInstance.setDuration(350);
			contentScrollerField.set(this, scrollerInstance);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent args0) {
		boolean result = super.onInterceptTouchEvent(args0);

		switch (args0.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// X is recorded here as well as in onTouchEvent, because when a child consumes the
			// down event this pager's onTouchEvent never sees it.
			lastTouchX = MotionEventCompat.getX(args0,
					MotionEventCompat.getActionIndex(args0));
			disallowParentInterceptContent(true);
			break;
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent args) {
		boolean result = false;
		boolean superResult = super.onTouchEvent(args);
		int action = args.getAction();
		float x = args.getX();
		disallowParentInterceptContent(true);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaX is previous minus current X, so it is negative when the finger moves right:
			// going from 200 to 230 gives -30.
			deltaX = (int) (lastTouchX - args.getX());
			lastTouchX = args.getX();

			// Let the parent take over when swiping right past the first page.
			if (getCurrentItem() == 0 && getScrollX() <= 0 && deltaX < 0) {
				// Releasing the content controller container and returning false instead of the
				// pager's own result lets that container intercept the rest of the gesture.
				disallowParentInterceptContent(false);
				return result;
			} else {
				dragState = STATE_DRAG;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:

			disallowParentInterceptContent(true);
			dragState = STATE_IDLE;
			break;
		}
		result = superResult;
		return result;
	}

	private void disallowParentInterceptContent(boolean disallowIntercept) {
		// The container is looked up by id name on each call; if no view with that id is under the
		// root view, the request is skipped.
		int identifier = getResources().getIdentifier(
				"wallpaper_content_view_controller", "id",
				getContext().getPackageName());
		ViewGroup parentContainer = (ViewGroup) getRootView().findViewById(
				identifier);
		if (parentContainer != null) {
			parentContainer.requestDisallowInterceptTouchEvent(disallowIntercept);
		}
	}

	/**
	 * Same lookup as the content version, for the tab scroll container.
	 */
	private void disallowParentInterceptTab(boolean disallowIntercept) {
		int identifier = getResources().getIdentifier(
				"wallpaper_tab_scroll_id", "id",
				getContext().getPackageName());
		ViewGroup parentContainer = (ViewGroup) getRootView().findViewById(
				identifier);
		if (parentContainer != null) {
			parentContainer.requestDisallowInterceptTouchEvent(disallowIntercept);
		}
	}
}
