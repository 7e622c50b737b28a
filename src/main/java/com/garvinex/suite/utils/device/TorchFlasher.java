/*
 * Drives the camera flash either as a steady torch or as a blink sequence run on a BlinkThread.
 * Both modes share one Camera, opened by openCamera on the SurfaceView's holder. They also share
 * the flags torchOn, previewReady and stopRequested, which BlinkThread reads and writes directly.
 * Each mode ends the other: turnOnTorch first drops the blink thread, and turnOffTorch calls
 * stopBlinking before releasing the camera. On every step, the blink loop checks that it still
 * runs on the registered thread and that no stop or interrupt has arrived; otherwise it calls
 * forceOff.
 */
package com.garvinex.suite.utils.device;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TorchFlasher {
	private final int onDelay = 250;
	/**
	 * Length of the '2' gaps in patterns A and C, and of the on and off steps in pattern B.
	 */
	private final int offDelay = 400;
	@SuppressWarnings("unused")
	private Context context;
	@SuppressWarnings("deprecation")
	private Camera camera;
	/**
	 * Created lazily by addListener and null until then, so every notify loop checks for null.
	 * BlinkThread also reads it.
	 */
	List<TorchListener> listeners;
	boolean torchOn = false;
	/**
	 * Set only once the camera has its preview display; callers test it to learn whether
	 * openCamera succeeded.
	 */
	boolean previewReady = false;
	
	/**
	 * isBlinkThread compares the current thread against this one. It is cleared on stop so that a
	 * superseded thread sees it is no longer current.
	 */
	private Thread blinkThread;

	public TorchFlasher(Context context) {
		this.context = context;
	}

	private SurfaceView surface;

	/**
	 * Stored for prepare and start. If it was never set and no camera is open, start reaches
	 * openCamera with null, and that ends in onTorchError.
	 */
	public void setSurface(SurfaceView view) {
		surface = view;
	}

	/** Ends any blinking or steady light, then opens the camera on the surface set before, without lighting the torch. */
	public void prepare() {
		turnOffTorch();
		if (surface != null) {
			openCamera(surface);
		}
	}

	public void start() {
		turnOnTorch(surface);
	}

	public void stop() {
		turnOffTorch();
	}

	final synchronized void openCamera(SurfaceView view) {
		// Does nothing when a camera is already held. It tries the default camera and falls back
		// to camera 0 if that throws. Any failure, including a null camera, clears camera and
		// previewReady and notifies onTorchError.
		if (camera == null) {
			try {
				try {
					camera = Camera.open();
				} catch (Exception e2) {
					e2.printStackTrace();
					camera = Camera.open(0);
				}
				SurfaceHolder sh = view.getHolder();
				camera.setPreviewDisplay(sh);
				previewReady = true;
			} catch (Exception e) {
				e.printStackTrace();
				// torch not on
				torchOn = false;
				camera = null;
				previewReady = false;
				// informs subscribers about problem accessing |camera| object
				if (listeners != null) {
					for (int i = 0; i < listeners.size(); i++) {
						listeners.get(i).onTorchError();
					}
				}
				return;
			}
		}

	}

	// turns on torch light constantly
	@SuppressWarnings("deprecation")
	public synchronized void turnOnTorch(SurfaceView view) {
		try {
			// The blink thread is dropped first so that its loop stops driving the flash while
			// steady mode takes over. stopRequested is not set here.
			stopBlinkThread();
			openCamera(view);
			// If openCamera failed, nothing more happens, because openCamera has already reported
			// the error.
			if (previewReady) {
				Parameters parameters = camera.getParameters();
				parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
				camera.setParameters(parameters);
				camera.startPreview();
				torchOn = true;

				if (listeners != null) {
					for (int i = 0; i < listeners.size(); i++) {
						listeners.get(i).onTorchOn();
					}
				}
			}
		} catch (Throwable t) {
			// informs subscribers about problem accessing |camera| object
			if (listeners != null) {
				for (int i = 0; i < listeners.size(); i++) {
					listeners.get(i).onTorchError();
				}
			}
		}
	}

	// turns off torch light
	@SuppressWarnings("deprecation")
	public synchronized void turnOffTorch() {
		try {
			// stopBlinking always notifies onTorchOff, and this method notifies it again when a
			// camera was held, so listeners can receive two calls.
			stopBlinking();
			if (camera != null) {
				Parameters parameters = camera.getParameters();
				parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				camera.release();
				camera = null;
				torchOn = false;

				if (listeners != null) {
					for (int i = 0; i < listeners.size(); i++) {
						listeners.get(i).onTorchOff();
					}
				}
			}
		} catch (Throwable t) {
		}
	}

	@SuppressWarnings("deprecation")
	public void releaseCamera() {
		try {
			turnOffTorch();
			if (null != camera) {
				camera.stopPreview();
				camera.release();
			}
			camera = null;
		} catch (Throwable th) {
		}
	}

	
	// listeners of flash states
	public static interface TorchListener {
		public void onTorchOn();

		public void onTorchError();

		public void onTorchOff();
	}

	public void addListener(TorchListener listener) {
		// The same listener added twice is notified twice.
		if (listeners == null)
			listeners = new ArrayList<TorchListener>();
		listeners.add(listener);
	}

	public void removeListener(TorchListener listener) {
		if (listeners == null || listener == null)
			return;
		// ArrayList.remove drops only the first occurrence.
		listeners.remove(listener);
	}

	// Stuff for members of blink thread ------------------------------
	private int getBlinkDelay() {
		boolean isMeizu = RomChecker.isMeizu();
		// Blink step length: 300 ms on devices that RomChecker.isMeizu matches, otherwise 250 ms.
		return isMeizu ? 300 : 250;
	}

	/**
	 * Set by stopBlinking and forceOff, and cleared by BlinkThread just before the cycle starts.
	 */
	boolean stopRequested = false;

	private boolean isStopRequested() {
		return stopRequested;
	}

	private void stopBlinkThread() {
		// Interrupts the thread and forgets it without waiting, so the old thread may still finish
		// its current step before its next isBlinkThread check fails.
		if (blinkThread != null) {
			blinkThread.interrupt();
			blinkThread = null;
		}
	}

	public synchronized void startBlinking(SurfaceView view) {
		// Any earlier blink thread is interrupted first, so only the newest thread passes
		// isBlinkThread.
		stopBlinkThread();
		
		blinkThread = new BlinkThread(this, view);
		blinkThread.start();
	}

	@SuppressWarnings("deprecation")
	public void stopBlinking() {
		// The flag is set first so that a blink thread which has not yet seen the interrupt still
		// stops at its next check. Listeners get onTorchOff even when no blink was running.
		stopRequested = true;
		if (blinkThread != null) {
			blinkThread.interrupt();
			blinkThread = null;
		}

		if (listeners != null) {
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).onTorchOff();
			}
		}
	}

	// Stops blinking and turns the torch off, releasing the camera
	@SuppressWarnings("deprecation")
	private synchronized void forceOff() {
		try {
			// place a suicide pill before the bleeding starts
			Thread.currentThread().interrupt();

			stopRequested = true;
			if (camera != null) {
				Parameters parameters = camera.getParameters();
				parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				camera.stopPreview();
				camera.release();
				camera = null;
				torchOn = false;

				if (listeners != null) {
					for (int i = 0; i < listeners.size(); i++) {
						listeners.get(i).onTorchOff();
					}
				}
			}
		} catch (Throwable t) {
		}
	}

	private boolean isThreadInterrupted() {
		if (Thread.currentThread() == null)
			return true;
		return Thread.currentThread().isInterrupted();
	}

	private boolean shouldStop() {
		return isThreadInterrupted() || isStopRequested();
	}

	private boolean isBlinkThread() {
		long currentId = 0;
		if (Thread.currentThread() == null)
			currentId = 0;
		else
			currentId = Thread.currentThread().getId();

		long controlledId = 0;

		if (blinkThread == null)
			controlledId = 0;
		else
			controlledId = blinkThread.getId();

		// With no registered blink thread the target ID is 0, which no live thread has, so the
		// check fails once the reference is cleared.
		return currentId == controlledId;
	}

	private boolean canContinue() {
		return !isThreadInterrupted() && !isStopRequested();
	}

	/**
	 * Each pattern is gated by isBlinkThread and canContinue. The cycle repeats A, B, C in a
	 * loop, one iteration per round.
	 */
	final void runBlinkCycle(SurfaceView view) {
		// Loops again only when all three patterns ran and the thread is still the blink thread
		// after C. A failed canContinue check calls forceOff before returning, while a failed
		// isBlinkThread check returns without touching the camera.
		while (true) {
		if (canContinue()) {
			if (isBlinkThread()) {
				if (canContinue()) {
					runPatternA(view);
					if (isBlinkThread()) {
						if (canContinue()) {
							runPatternB(view);
							if (isBlinkThread()) {
								if (canContinue()) {
									runPatternC(view);
									if (isBlinkThread()) {
										// LOOP INFINITELY
										continue;
									} 
								} else {
									forceOff();
								}
							}							
						} else {
							forceOff();
						}
					}
				} else {
					forceOff();
				}
			}
		} else {
			forceOff();
		}
		return;
		}
	}

	@SuppressWarnings("deprecation")
	private synchronized void startTorch(SurfaceView view) throws IOException {
		// Only the registered blink thread may light the flash, so a superseded thread cannot turn
		// it back on.
		if (!isBlinkThread())
			return;

		// Reopens the camera if forceOff or turnOffTorch released it, without updating
		// previewReady or torchOn.
		if (camera == null) {
			try {
				camera = Camera.open();
			} catch (Exception e2) {
				camera = Camera.open(0);
			}

			if (camera == null)
				return;
			SurfaceHolder sh = view.getHolder();
			camera.setPreviewDisplay(sh);
		}

		Parameters params = camera.getParameters();
		params.setFlashMode(Parameters.FLASH_MODE_TORCH);
		camera.setParameters(params);
		camera.startPreview();
	}

	@SuppressWarnings("deprecation")
	private synchronized void setTorchOff() {
		// Only changes the flash mode; the camera stays open and previewing, so the next on step
		// does not reopen it.
		if (camera != null) {
			Parameters parameters = camera.getParameters();
			parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
		}
	}
	
	
	private void runPatternA(SurfaceView view) {
		// Each character is one step: '0' lights the flash, '1' turns it off, and any other
		// character only waits. This pattern starts off, runs seven alternating steps of 250 ms,
		// then a 400 ms gap: 7 × 250 + 400 = 2150 ms.
		String pattern = "10101012";
		// LOOP THROUGH PATTERN
		int length = pattern.length();
		for (int i = 0; i < length; i++) {
			if (!isBlinkThread()) {
				break;
			}
			if (shouldStop()) {
				forceOff();
				break;
			}

			// PART MEANT TO BE LIGHT ON
			if (pattern.charAt(i) == '0') {
				try {
					startTorch(view);
				} catch (Throwable t) {
				}

				pause(getBlinkDelay());
			}
			// PART MEANT TO BE LIGHT OFF
			else if (pattern.charAt(i) == '1') {
				try {
					setTorchOff();
				} catch (Throwable t) {
				}
				pause(getBlinkDelay());
			}
			// EVERY OTHER CASE IS USED AS PAUSE
			else {
				pause(offDelay);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void runPatternB(SurfaceView view) {
		// Here the on and off steps wait 400 ms and '2' waits the blink delay, giving three rounds
		// of 400 + 400 + 250 = 1050 ms, or 3150 ms in total.
		String pattern = "012012012";
		// LOOP THROUGH PATTERN
		int length = pattern.length();
		for (int i = 0; i < length; i++) {
			if (!isBlinkThread()) {
				break;
			}
			if (shouldStop()) {
				forceOff();
				break;
			}

			// PART MEANT TO BE LIGHT ON
			if (pattern.charAt(i) == '0') {
				try {
					startTorch(view);
				} catch (Throwable t) {
				}

				pause(offDelay);
			}
			// PART MEANT TO BE LIGHT OFF
			else if (pattern.charAt(i) == '1') {
				try {
					setTorchOff();
				} catch (Throwable t) {
				}
				pause(offDelay);
			}
			// EVERY OTHER CASE IS USED AS PAUSE
			else {
				pause(getBlinkDelay());
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void runPatternC(SurfaceView view) {
		// Starts on, with six alternating steps at the blink delay and two 400 ms gaps: 6 × 250 +
		// 2 × 400 = 2300 ms.
		String pattern = "01010122";
		// LOOP THROUGH PATTERN
		int length = pattern.length();
		for (int i = 0; i < length; i++) {
			if (!isBlinkThread()) {
				break;
			}
			if (shouldStop()) {
				forceOff();
				break;
			}

			// PART MEANT TO BE LIGHT ON
			if (pattern.charAt(i) == '0') {
				try {
					startTorch(view);
				} catch (Throwable t) {
				}

				pause(getBlinkDelay());
			}
			// PART MEANT TO BE LIGHT OFF
			else if (pattern.charAt(i) == '1') {
				try {
					setTorchOff();
				} catch (Throwable t) {
				}
				// SystemClock.sleep does not throw on interrupt, so a stop during an off step is
				// noticed only at the next step's check.
				SystemClock.sleep(getBlinkDelay());
			}
			// EVERY OTHER CASE IS USED AS PAUSE
			else {
				pause(offDelay);
			}
		}
	}

	private void pause(long delayMs) {
		try {
			// Sleeps only on the blink thread and only when no stop is pending; on any other
			// thread it returns at once.
			if (isBlinkThread()) {
				if (shouldStop()) {
					forceOff();
				} else {
					Thread.sleep(delayMs);
				}
			}
		} catch (InterruptedException e) {
			// The exception clears the interrupt flag, and forceOff sets it again, so the
			// pattern's next shouldStop check also sees it.
			forceOff();
		}
	}
	// -----------------------------------------------

	public boolean isTorchOn() {
		// Reflects the last steady on or off, or the start of a BlinkThread; it is not updated on
		// each blink step.
		return torchOn;
	}
}
