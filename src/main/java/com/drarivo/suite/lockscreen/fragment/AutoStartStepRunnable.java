/*
 * Posted 800 ms after the auto-start step click; sets the clicked step's txt_step background to
 * the finished drawable.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

class AutoStartStepRunnable implements Runnable {
	AutoStartStepRunnable(AutoStartStepClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		((TextView) owner.view.findViewById(R.id.txt_step))
			.setBackgroundResource(R.drawable.firstset_stepbg_finished);
	}

	final AutoStartStepClickListener owner;
}
