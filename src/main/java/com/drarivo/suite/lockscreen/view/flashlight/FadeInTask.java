package com.drarivo.suite.lockscreen.view.flashlight;

import android.animation.AnimatorListenerAdapter;

/**
 * Fades the compass in by redrawing it duration/10 times at its current rotation with rising
 * alpha, then clears the animating flag and notifies the listener.
 */
class FadeInTask implements Runnable {
	
	final ZMCompassSurfaceView compass;
	
	final AnimatorListenerAdapter listener;
	final int duration;
	FadeInTask(ZMCompassSurfaceView compass,
			AnimatorListenerAdapter listener, int duration) {
		this.compass = compass;
		this.listener = listener;
		this.duration = duration;
	}
	
	@Override
	public void run() {
		if (listener != null)
			listener.onAnimationStart(null);
		int dur = duration / 10;
		int t;
		for (int i = 0; i < dur; i++) {
			// Example: duration 100 gives 10 frames with alpha 0, 10, …, 90. A duration under 10
			// draws nothing, and the loop itself adds no pause between frames.
			t = (int) (i * 1.0f / dur * 100);
			if (t >= 0) {
				compass.drawCompass(compass.rotation, t);
			}
		}
		compass.animating = false;
		if (listener != null)
			listener.onAnimationEnd(null);
	}
}
