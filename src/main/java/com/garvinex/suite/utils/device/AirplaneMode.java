/*
 * Gives callers a way to reach the airplane-mode controls. On API levels above 16,
 * openAirplaneSettings only builds an Intent for the caller to start. On older levels it flips the
 * stored setting itself and broadcasts the change. isAirplaneModeOn reads the flag from
 * Settings.Global or Settings.System using the same API threshold, and the older path uses it to
 * choose the new value.
 */
package com.garvinex.suite.utils.device;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

@SuppressWarnings("unused")
public class AirplaneMode {
	
	private Context context;
	
	public AirplaneMode(Context context) {		
		this.context = context;		
	}		

	/**
	 * Manage Airplane Mode	
	 */
	public Intent openAirplaneSettings() {	
		if (Build.VERSION.SDK_INT > 16) {								
			try {
				// On devices that either RomChecker test matches, the general settings screen is
				// returned instead of the airplane-mode screen.
				if(RomChecker.isEmui(context) || RomChecker.isSpecificSamsungBuild()) {
					try {
						Intent intentFix4 = new Intent(
								"android.settings.SETTINGS");
						intentFix4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						return intentFix4;									
					} catch (Throwable e) {
						e.printStackTrace();
					}						
				} 
				
				Intent intent = new Intent(
						Settings.ACTION_AIRPLANE_MODE_SETTINGS);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				return intent;
				
			} catch (ActivityNotFoundException e) {
				try {
					Intent intentFix4 = new Intent(
							"android.settings.SETTINGS");
					intentFix4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					return intentFix4;
				} catch (Throwable e2) {
					e2.printStackTrace();
				}
			}
		}
		// below Android 4.2
		else {
			// Inverts the current state: if the flag reads as on, 0 is written and the broadcast
			// carries state false.
			boolean enabled = isAirplaneModeOn();
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, enabled ? 0 : 1);
			// Post an intent to reload
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("state", !enabled);
			context.sendBroadcast(intent);
		}
		// The older path always ends here after broadcasting. The newer path ends here only if
		// building the fallback intent threw, so callers must handle null.
		return null;
	}			
	
	/**
	 * Returns true if airplane mode is currently on.
	 * @return true when airplane mode is on.
	 */
	public boolean isAirplaneModeOn() {
		boolean isEnabled = false;
		try {
				if (Build.VERSION.SDK_INT > 16) {
				int set = Settings.Global.getInt(context.getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON, 0);
				// Only a stored value of 1 counts as on; a missing key reads as the default 0, and
				// any throwable also yields false.
				if (set == 1)
					isEnabled = true;
				else
					isEnabled = false;
			} else {
				int set = Settings.System.getInt(context.getContentResolver(),
						Settings.System.AIRPLANE_MODE_ON, 0);
				if (set == 1)
					isEnabled = true;
				else
					isEnabled = false;
			}
		} catch (Throwable e) {
			isEnabled = false;
		}
		return isEnabled;
	}
}
