/*
 * Reads and writes the system screen-brightness mode and level through Settings.System, using the
 * held context's content resolver.
 */
package com.garvinex.suite.utils.device;

import android.content.Context;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

public class BrightnessControl {
	
	private Context context;
	private PowerManager powerManager;

	public BrightnessControl(Context context) {
		this.context = context;
		this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	}		
	
	/**
	 * Returns the putInt result, so false means the setting was not written.
	 */
	public boolean enableAutoBrightness() {
		return Settings.System.putInt(context.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	public boolean disableAutoBrightness() {
		return Settings.System.putInt(context.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	public int getBrightnessMode() {
		// Falls back to 0, the manual-mode constant, when the setting is missing or unreadable,
		// because this getInt overload has no default and throws instead.
		int brightnessMode = 0;
		try {
			brightnessMode = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return brightnessMode;
	}

	// Sets the brightness of the backlight
	public void setBrightness(int brightness) {
		// The URI is looked up so that observers of the brightness setting can be notified after
		// the write. The value is stored as given, with no range check.
		Uri uri = Settings.System
				.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, brightness);
		context.getContentResolver().notifyChange(uri, null);
	}

	// Get Brightness
	public int getBrightness() {
		try {
		int curBrightnessValue = 0;
			// A missing setting gives the default 0 and any throwable also gives 0, so a reading
			// of 0 cannot be told apart from a failure.
			curBrightnessValue = Settings.System.getInt(
					context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, 0);		
		return curBrightnessValue;
		
		}catch(Throwable e) {
			e.printStackTrace();
			return 0;
		}
	}	
}
