/*
 * Worker thread that opens the camera through its TorchFlasher owner. If the preview became ready,
 * it marks the torch on, notifies listeners and runs the owner's blink cycle until that cycle
 * returns.
 */
package com.garvinex.suite.utils.device;

import android.view.SurfaceView;

@SuppressWarnings("unused")
class BlinkThread extends Thread {
	final TorchFlasher owner;
	final SurfaceView view;
	
	BlinkThread(TorchFlasher owner, SurfaceView view) {				
		this.owner = owner;
		this.view = view;
    }
	
	@Override
	public void run() {
		super.run();
		owner.openCamera(view);
		
		if (owner.previewReady) {
			owner.torchOn = true;
			if (owner.listeners != null) {
				for (int i = 0; i < owner.listeners.size(); i++) {
					owner.listeners.get(i).onTorchOn();
				}
			}

			// BLINK INFINITELY UNTIL THREAD IS INTERRUPTED OR STOP REQUESTED
			owner.stopRequested = false;
			owner.runBlinkCycle(view);
		}
    }
}
