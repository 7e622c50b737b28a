package com.garvinex.suite.utils.device;

import android.content.Context;
import android.media.AudioManager;

public class RingerStatus {

    private final AudioManager audioManager;

    public RingerStatus(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** One of AudioManager.RINGER_MODE_NORMAL, RINGER_MODE_VIBRATE or RINGER_MODE_SILENT. */
    public int getRingerMode() {
        return audioManager.getRingerMode();
    }
}
