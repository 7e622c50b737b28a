package com.garvinex.suite.utils.device;

import android.content.Context;
import android.media.AudioManager;

public class RingerStatus {

	private AudioManager audioManager;

	public RingerStatus(Context context) {
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public int getRingerMode() {
		try {
			return audioManager.getRingerMode();
		}
		catch (Throwable t) {
			return AudioManager.RINGER_MODE_NORMAL;
		}
	}

	/**
	 * Normal goes to silent; silent and vibrate go back to normal.
	 */
	public void cycleSilent() {
		setRingerMode(getRingerMode() == AudioManager.RINGER_MODE_NORMAL
				? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
	}

	/**
	 * Normal goes to vibrate; silent and vibrate go back to normal.
	 */
	public void cyclePhoneSound() {
		setRingerMode(getRingerMode() == AudioManager.RINGER_MODE_NORMAL
				? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
	}

	/**
	 * Normal, silent, vibrate, then normal again.
	 */
	public void cycleShake() {
		switch (getRingerMode()) {
			case AudioManager.RINGER_MODE_NORMAL:
				setRingerMode(AudioManager.RINGER_MODE_SILENT);
				break;
			case AudioManager.RINGER_MODE_SILENT:
				setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				break;
			default:
				setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				break;
		}
	}

	private void setRingerMode(int mode) {
		try {
			audioManager.setRingerMode(mode);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
