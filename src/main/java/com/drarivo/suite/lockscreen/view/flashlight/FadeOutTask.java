package com.drarivo.suite.lockscreen.view.flashlight;

import android.animation.AnimatorListenerAdapter;

/**
 * Fades the compass out by redrawing it duration/15 times at its current rotation with falling
 * alpha, then clears the animating flag and notifies the listener.
 */
class FadeOutTask implements Runnable {
	

	final ZMCompassSurfaceView compass;
	
	final AnimatorListenerAdapter listener;
	final int duration;
	FadeOutTask(ZMCompassSurfaceView compass,
			AnimatorListenerAdapter listener, int duration) {
		this.compass = compass;
		this.listener = listener;
		this.duration = duration;
	}
	
	@Override
	public void run() {
		if (listener != null)
			listener.onAnimationStart(null);
		int dur = duration / 15;
		int t;
		for (int i = 0; i < dur; i++) {
			// Example: duration 150 gives 10 frames with alpha 100, 90, …, 10. A duration under 15
			// draws nothing.
			t = (int) ((dur - i) * 1.0f / dur * 100);
			if (t >= 0) {
				compass.drawCompass(compass.rotation, t);
			}
		}
		compass.animating = false;
		if (listener != null)
			listener.onAnimationEnd(null);
	}
}
