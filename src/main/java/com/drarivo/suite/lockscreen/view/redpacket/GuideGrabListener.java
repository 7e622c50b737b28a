/*
 * Handles a grab. It opens the red packet and cancels the timeout, slides the notification away,
 * then records two MobclickAgent analytics events.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import com.umeng.analytics.MobclickAgent;

class GuideGrabListener implements RedPacketNotifier.GuideAdapter.GrabCallback {
	final RedPacketNotifier owner;

	GuideGrabListener(RedPacketNotifier notifier) {
		this.owner = notifier;
	}

	@Override
	public void onGrab() {
		owner.cancelNotification();
		owner.animateOut();
		//统计
		MobclickAgent.onEvent(owner.getContext(), "RedPacketGrab");
		MobclickAgent.onEvent(owner.getContext(), "RedPacketUnlockGrab");
	}
}
