/*
 * Click handler that hides the fragment's controller; the fragment sets it on both the grid and
 * its root view.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class ControllerClickListener implements View.OnClickListener {
	final SmartStartFragment fragment;

	ControllerClickListener(SmartStartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.controller.hide();
	}

}
