/*
 * Forwards a click on the guide row's button to the adapter's grab callback, and does nothing when
 * no callback is set.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.view.View;

class GuideClickListener implements View.OnClickListener {

	final RedPacketNotifier.GuideAdapter adapter;

	GuideClickListener(RedPacketNotifier.GuideAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onGrab();
		}
	}
}
