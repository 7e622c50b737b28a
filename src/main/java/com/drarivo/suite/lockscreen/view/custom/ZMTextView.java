package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Base text view of the lock-screen clocks and descriptions (ClockView, HollowTextView) and of the
 * description text drawn into the shared image.
 */
public class ZMTextView extends TextView {

	public ZMTextView(Context context) {
		super(context);
	}

	public ZMTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZMTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
