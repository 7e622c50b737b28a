package com.drarivo.suite.lockscreen.fragment;

class ScrollToCenterTask implements Runnable {
	final SplashFragment fragment;
	final int offset;

	ScrollToCenterTask(SplashFragment fragment, int offset) {
		this.fragment = fragment;
		this.offset = offset;
	}

	@Override
	public void run() {
		// The offset was measured once topView was laid out, and both animations are started together.
		fragment.animateIn(offset);
		fragment.animateDesignBy();
	}

}
