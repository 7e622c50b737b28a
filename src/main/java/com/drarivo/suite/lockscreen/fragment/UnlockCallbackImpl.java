/*
 * Receives the result of the password unlock that launchIntent shows for one pending intent.
 * onProceed does what launchIntent does without a password: it sends the host task back, starts
 * the intent with errors only printed, and unlocks. onDismissed fades the smart-start page back in
 * and hides the unlock controller. When the fragment's controller is a SmartStartViewController,
 * it also asks it to take root focus.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.view.controller.DismissableController;
import com.drarivo.suite.lockscreen.view.controller.SmartStartViewController;

class UnlockCallbackImpl implements DismissableController.DismissListener {
	final SmartStartFragment fragment;
	final Intent intent;

	UnlockCallbackImpl(SmartStartFragment fragment, Intent intent) {
		this.fragment = fragment;
		this.intent = intent;
	}

	@Override
	public void onProceed() {
		fragment.controller.getHost().getActivity().moveTaskToBack(false);
		try {
			fragment.getHostContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragment.controller.getHost().unlock();

	}

	@Override
	public void onDismissed() {
		ViewAnimations.fadeIn(fragment.getContentView(), 260, null);
		fragment.unlockController.hide();
		if (fragment.controller instanceof SmartStartViewController) {
			SmartStartViewController smartStartController = (SmartStartViewController) fragment.controller;
			if (smartStartController != null) {
				smartStartController.requestRootFocus();
			}
		}
	}

}
