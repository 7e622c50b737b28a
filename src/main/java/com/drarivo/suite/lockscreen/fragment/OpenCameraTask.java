/*
 * Turns off the flash; AppItemClickListener runs it on the fragment's executor before the camera
 * is opened.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.garvinex.suite.utils.device.FlashUtil;

class OpenCameraTask implements Runnable {
	final AppItemClickListener parent;

	OpenCameraTask(AppItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		FlashUtil.turnOffFlash();

	}

}
