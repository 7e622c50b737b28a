/*
 * Configures AbstractCircleGridView as a three-by-three grid with no ignored positions.
 */
package com.drarivo.ui.lockpattern;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import java.util.List;

public class LockPatternConfigView extends AbstractCircleGridView {

	public LockPatternConfigView(Context context) {
		super(context);
	}

	public LockPatternConfigView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LockPatternConfigView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getRowNum() {
		return 3;
	}

	@Override
	protected int getColumnNum() {
		return 3;
	}

	@Override
	protected List<Point> getIgnorePositions() {
		// Returns null rather than an empty list, so no positions are listed.
		return null;
	}
}
