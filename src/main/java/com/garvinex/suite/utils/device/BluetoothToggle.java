/*
 * Reads the default Bluetooth adapter's state and flips it: it enables when the adapter is off or
 * turning off, and disables when it is on or turning on.
 */
package com.garvinex.suite.utils.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

@SuppressWarnings("unused")
public class BluetoothToggle {
	
	private Context context;
	private BluetoothAdapter adapter;

	public BluetoothToggle(Context context) {
		this.context = context;
		this.adapter = BluetoothAdapter.getDefaultAdapter();
	}
	
	public int getState() {
		try {
			// With no adapter this returns 0, which matches no case in toggle, so toggle reports
			// false.
			return adapter != null ? adapter.getState() : 0;		
		}
		catch (Throwable t) {
			return BluetoothAdapter.STATE_OFF;
		}
	}	
	
	/**
	 * Returns true only when the enable or disable request was accepted; a refused request throws
	 * inside the try and ends in false.
	 */
	public boolean toggle() {
		try {
			switch(getState()) {				
				case BluetoothAdapter.STATE_OFF:					
					if(!adapter.enable())
						throw new Exception();
					break;
				case BluetoothAdapter.STATE_ON:
					if(!adapter.disable())
						throw new Exception();
					break;
				case BluetoothAdapter.STATE_TURNING_ON:
					if(!adapter.disable())
						throw new Exception();
					break;
				case BluetoothAdapter.STATE_TURNING_OFF:
					if(!adapter.enable())
						throw new Exception();
					break;
				default:
					return false;
			}
			return true;
		}
		catch(Exception t) {
			t.printStackTrace();
		}
		return false;
	}
}
