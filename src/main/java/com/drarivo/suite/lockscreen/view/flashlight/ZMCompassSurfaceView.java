package com.drarivo.suite.lockscreen.view.flashlight;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.drarivo.suite.lockscreen.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Draws a rotated compass drawable on a translucent SurfaceView placed above the window.
 * drawCompass is the one drawing path, and it holds a lock so that calls from the caller's thread
 * and from the executor do not overlap. Live rotation updates are skipped while animating is set.
 * fadeIn and fadeOut set that flag and queue a task on one lazily created worker thread, which
 * redraws through drawCompass and clears the flag at the end. The surface callbacks switch
 * surfaceReady on and off.
 */
public class ZMCompassSurfaceView extends SurfaceView
		implements SurfaceHolder.Callback {
	
	/**
	 * Starts true in the constructor; surfaceDestroyed sets it false and surfaceCreated sets it
	 * true again.
	 */
	private boolean surfaceReady;
	private SurfaceHolder holder;
	private Drawable drawable;
	private int height, width;
	/**
	 * Last angle drawn; fade tasks read it so they keep the current heading.
	 */
	float rotation;
	private Object lock;
	/**
	 * Written by the fade tasks on the worker thread and read by setCompassRotation.
	 */
	boolean animating;
	private Executor executor;
	
	public ZMCompassSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setZOrderOnTop(true);
		Resources resources = getResources();
		height = resources.getDimensionPixelOffset(R.dimen.flashlight_compass_height);;
		// Width equals height, so the drawing area is square.
		width = height;
		drawable = resources.getDrawable(R.drawable.flashlight_compass);
		lock = new Object();
		animating = false;
		surfaceReady = true;
		
		holder = getHolder();
		if (holder != null) {
			holder.setFormat(PixelFormat.TRANSLUCENT);
			// Registers this view for surface callbacks, which keep surfaceReady current.
			holder.addCallback(this);
		}
		
	}

    private Executor getExecutor() {
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        return executor;
    }

	public void setCompassRotation(float rotation) {
		if (!animating) {
			// 100 is the alpha for a static frame, the same value the fade tasks use at full
			// opacity.
			drawCompass(rotation, 100);
		}
	}
	
	public void drawCompass(float rotation, int alpha) {
		if (!surfaceReady)
			return;
		synchronized (lock) {
            Canvas canvas = null;
            try {
                // Stored before any early return, so fade tasks reuse the angle even if this frame
                // is not drawn.
                this.rotation = rotation;
                if (holder == null)
                    return;

                Rect dirty = new Rect(0, 0, width, height);
                // lockCanvas returns null when the surface is not available, and the null check
                // below then skips the frame.
                canvas = holder.lockCanvas(dirty);
                if (canvas != null && drawable != null) {
                    // Clears the previous frame; the translucent surface would otherwise keep the
                    // old compass under the new one.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    drawable.setBounds(0, 0, width, height);
                    drawable.setAlpha(alpha);
                    // Rotates about the centre; for example, a height of 200 pivots at (100, 100).
                    canvas.rotate(rotation, width / 2, height / 2);
                    drawable.draw(canvas);
                }
            } catch (Throwable throwable) {
                // a failed frame is skipped
            } finally {
                try {
                    // Unlocks only when lockCanvas gave a canvas, because every successful lock
                    // must be posted.
                    if (holder != null && canvas != null)
                        holder.unlockCanvasAndPost(canvas);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}
	
	public boolean isAnimating() {
		return animating;
	}
	
	public void fadeOut(int duration,
			AnimatorListenerAdapter listener) {
		// Set before queuing so rotation updates stop at once; the task clears the flag when it
		// finishes.
		animating = true;
		getExecutor().execute(new FadeOutTask(this, listener, duration));
		
	}
	
	public void fadeIn(int duration,
			AnimatorListenerAdapter listener) {
		animating = true;
		getExecutor().execute(new FadeInTask(this, listener, duration));
	}
	
}
