/*
 * Sets the txt_step background of the FloatWindowClickListener's step view to the finished
 * drawable.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

class StepHighlightRunnable implements Runnable {
	StepHighlightRunnable(FloatWindowClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		((TextView) owner.view.findViewById(R.id.txt_step))
			.setBackgroundResource(R.drawable.firstset_stepbg_finished);
	}

	final FloatWindowClickListener owner;
}
