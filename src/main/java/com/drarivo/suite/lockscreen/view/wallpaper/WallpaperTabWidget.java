/*
 * FrameLayout for the tab strip, scrolled horizontally either at once through scrollTo or animated
 * through smoothScrollTo. The animated path starts a Scroller with an overshoot interpolator, and
 * computeScroll, called while drawing, applies each step and keeps invalidating until the Scroller
 * finishes, then turns off child drawing caches. Every scroll change, direct or animated, is
 * reported to the optional OnTabScrollListener as the new X offset.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class WallpaperTabWidget extends FrameLayout {

	private Scroller scroller;

	public interface OnTabScrollListener {
		void onTabScrolled(float x);
	}

	private OnTabScrollListener tabScrollListener;

	public WallpaperTabWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroller();
	}

	public WallpaperTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	public WallpaperTabWidget(Context context) {
		super(context);
		initScroller();
	}

	private void initScroller() {
		// Tension 1.2 makes the strip run slightly past its target before settling back.
		scroller = new Scroller(getContext(), new OvershootInterpolator(1.2f));
	}

	private void clearChildDrawingCache() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			view.setDrawingCacheEnabled(false);
		}
	}

	public void smoothScrollTo(int destX) {
		smoothScrollTo(destX, 300);
	}

	/**
	 * Only X moves and dx is measured from the current scroll, so going from 100 to destX 300
	 * starts a 200 px scroll; invalidate() triggers the first computeScroll.
	 */
	public void smoothScrollTo(int destX, int duration) {
		int dx = destX - getScrollX();
		scroller.startScroll(getScrollX(), getScrollY(), dx, 0,
				duration);
		invalidate();
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		final boolean finished = scroller.isFinished();
		if (!finished) {
			boolean isComputing = scroller.computeScrollOffset();
			if (isComputing) {
				int scrollX = getScrollX();
				int scrollY = getScrollY();
				int oldX = scrollX;
				int oldY = scrollY;
				final int x = scroller.getCurrX();
				final int y = scroller.getCurrY();
				// Skipping an unchanged position avoids an extra postInvalidate from the
				// overridden scrollTo.
				if (oldX != x || oldY != y) {
					scrollTo(x, y);
				}

				// Keep on drawing until the animation has finished.
				invalidate();
				return;
			} else {
				clearChildDrawingCache();
			}
		} else {
			clearChildDrawingCache();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (tabScrollListener != null) {
			tabScrollListener.onTabScrolled(getScrollX());
		}
	}

	public OnTabScrollListener getOnTabScrollListener() {
		return tabScrollListener;
	}

	public void setOnTabScrollListener(OnTabScrollListener tabScrollListener) {
		this.tabScrollListener = tabScrollListener;
	}
}
