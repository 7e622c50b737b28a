/*
 * Configures AbstractCircleGridView as a four-row, three-column grid and lists two points, (3,0)
 * and (3,2), as positions to ignore.
 */
package com.drarivo.ui.lockpattern;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class LockNumberConfigView extends AbstractCircleGridView {

	public LockNumberConfigView(Context context) {
		super(context);
	}

	public LockNumberConfigView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LockNumberConfigView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getRowNum() {
		return 4;
	}

	@Override
	protected int getColumnNum() {
		return 3;
	}

	@Override
	protected List<Point> getIgnorePositions() {
		// A new list is built on each call, so a caller may change it freely.
		List<Point> result = new ArrayList<Point>();
		result.add(new Point(3, 0));
		result.add(new Point(3, 2));
		return result;
	}
}
