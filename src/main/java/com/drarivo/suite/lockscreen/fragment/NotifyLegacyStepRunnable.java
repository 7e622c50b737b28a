/*
 * Posted 800 ms after the notification step click by NotifyLegacyStepClickListener; sets that
 * step's txt_step background to the finished drawable.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

class NotifyLegacyStepRunnable implements Runnable {
	NotifyLegacyStepRunnable(NotifyLegacyStepClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		((TextView) owner.view.findViewById(R.id.txt_step))
			.setBackgroundResource(R.drawable.firstset_stepbg_finished);
	}

	final NotifyLegacyStepClickListener owner;
}
