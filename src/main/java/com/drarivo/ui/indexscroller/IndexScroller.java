/*
 * Draws a narrow vertical strip of index labels along the right edge of the view and turns touches
 * on it into group selections on an ExpandableListView. setData supplies the list, the labels and
 * a bitmap. onSizeChanged computes the strip rectangle that draw, isInside and indexAt all read.
 * The strip is split into equal slots, one per label, and the same slot arithmetic maps a touch's
 * y coordinate back to a group index, so drawing and hit-testing stay aligned.
 */
package com.drarivo.ui.indexscroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

public class IndexScroller extends View {
	
	Paint backgroundPaint;
	Paint textPaint;
	
	private float density;
	private float scaledDensity;
	
	private RectF bounds;
	
	private float barWidth;
	private float padding;
	
	private Bitmap indicatorBitmap;
	
	/**
	 * -1 means no group is selected; it goes back to -1 when the finger lifts.
	 */
	private int selectedGroup = -1;
	private boolean touching = false;
	
	private ExpandableListView listView = null;
	private List<String> indexLabels = null;

	public IndexScroller(Context context) {
		super(context);
		init(context);
	}

	public IndexScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public IndexScroller(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		
		// Bar width and padding are pixel values derived from 20dp and 10dp, so the strip keeps
		// its physical size across screen densities.
		barWidth = 20 * density;
		padding = 10 * density;
		
		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.TRANSPARENT);
		backgroundPaint.setAntiAlias(true);
		
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setAlpha(50);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(14 * scaledDensity);
	}
	
	/**
	 * The bitmap is drawn in place of the first label, so it must be supplied whenever labels is
	 * non-empty; the list reference is stored as given.
	 */
	public void setData(ExpandableListView listView, List<String> labels, Bitmap indicator) {
		this.listView = listView;
		this.indexLabels = labels;
		this.indicatorBitmap = indicator;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRect(bounds, backgroundPaint);
		
		if (null != indexLabels && indexLabels.size() > 0) {
			Paint paint = textPaint;
			// Each label gets an equal slot of the padded height, and averageMargin centres the
			// text height inside its slot; a 520px strip with 10px padding and 5 labels gives
			// 100px slots.
			float boundsHeight = bounds.height() - 2 * padding;
			float itemHeight = boundsHeight / indexLabels.size();
			float textHeight = paint.descent() - paint.ascent();
			float averageMargin = (itemHeight - textHeight) / 2;
			
			for (int i = 0; i < indexLabels.size(); i++) {
				
				float textWidth = paint.measureText(indexLabels.get(i));
				float marginLeft = (barWidth - textWidth) / 2;
				
				// Slot 0 shows the indicator bitmap, centred horizontally in the strip, instead of
				// its text.
				if (i == 0) {
					float bitmapMarginLeft = (bounds.width() - indicatorBitmap.getWidth()) / 2;
					canvas.drawBitmap(indicatorBitmap, bounds.left + bitmapMarginLeft, bounds.top + padding + itemHeight * i + averageMargin, new Paint());
				} else {
					// ascent is negative, so subtracting it moves the baseline down by the ascent
					// height, putting the top of the glyphs at the slot's top margin.
					canvas.drawText(indexLabels.get(i), bounds.left + marginLeft, bounds.top + padding + itemHeight * i + averageMargin - paint.ascent(), paint);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		// A drag must start inside the strip. Moves outside it keep the last selection, and
		// ACTION_UP ends the drag but returns false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isInside(event.getX(), event.getY())) {
				touching = true;
				selectedGroup = indexAt(event.getY());
				if (null != listView) {
					listView.setSelectedGroup(selectedGroup);	
				}
				handled = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touching) {
				if (isInside(event.getX(), event.getY())) {
					selectedGroup = indexAt(event.getY());
					if (null != listView) {
						listView.setSelectedGroup(selectedGroup);	
					}
				}
				handled = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touching) {
				touching = false;
				selectedGroup = -1;
			}
			break;
		default:
			handled = false;
		}
		return handled;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The strip is barWidth wide and inset by padding from the right, top and bottom edges.
		bounds = new RectF(w - padding - barWidth, padding, w - padding, h - padding);
	}

	/**
	 * Only the left edge and the vertical span are tested; null bounds, before the first layout,
	 * counts as outside.
	 */
	private boolean isInside(float x, float y) {
		if (null != bounds && x >= bounds.left && y >= bounds.top && y <= bounds.top + bounds.height()) {
			return true;
		}
		return false;
	}

	/**
	 * Touches in the top or bottom padding clamp to the first or last index. With bounds.top 10,
	 * height 520, padding 10 and 5 labels, slots are 100px, so y=260 gives (260-10-10)/100 = 2.4,
	 * truncated to 2. With no labels it returns 0.
	 */
	private int indexAt(float y) {
		if (null != indexLabels && indexLabels.size() != 0) {
			if (y < bounds.top + padding) {
				return 0;
			}
			if (y >= bounds.top + bounds.height() - padding) {
				return indexLabels.size() - 1;
			}
			
			float boundsHeight = bounds.height() - 2 * padding;
			float itemHeight = boundsHeight / indexLabels.size();
			return (int) ((y - bounds.top - padding) / itemHeight);
		}
		
		return 0;
	}
}
