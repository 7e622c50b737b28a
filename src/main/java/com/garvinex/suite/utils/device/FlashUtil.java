/*
 * Switches off the flash of a statically held camera, releases the camera and notifies registered
 * listeners. The return value reports whether the steps finished without a throwable.
 */
package com.garvinex.suite.utils.device;

import android.hardware.Camera;
import android.hardware.Camera.Parameters;

import java.util.List;

public class FlashUtil {
	
	private static boolean torchOn = false;	
	private static Camera camera;
	
	private static List<FlashListener> listeners;

	
	/**
	 * turns off flash
	 */
	public static synchronized boolean turnOffFlash() {
		try {
			// With no camera held, the method does nothing and still returns true.
			if(camera != null) {
				Parameters parameters = camera.getParameters();
				if(parameters.getFlashMode() == Parameters.FLASH_MODE_OFF) {
					return true;
				}
				// turn light off 
				parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				camera.stopPreview();
				
				// release camera 
				camera.release();
				camera = null;
				torchOn = false;
				if(listeners != null) {
					for(int i=0;i<listeners.size();i++) {
						listeners.get(i).onFlashOff();
					}
				}
			}
			return true;
		}
		catch(Throwable t) {
		}
		// Reached only when one of the steps threw, so some of the state may already have changed.
		return false;
	}
	
	public static interface FlashListener {		
		public void onFlashOff();
	}
}
