package com.drarivo.suite.lockscreen.fragment.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.rainbowpanel.RainbowControlPanelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H2: the Wi-Fi toggle of the panel switches Wi-Fi on; the sound toggle cycles the ringer. */
@RunWith(RobolectricTestRunner.class)
public class WifiToggleTest {

    @Test
    public void wifiToggleTurnsWifiOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        ControlPanelFragment panel = RainbowControlPanelFragment.newInstance(LayoutInflater.from(context), null);
        assertFalse(panel.wifiOn);
        panel.wifiRipple.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        panel.wifiRipple.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        for (int i = 0; i < 50 && !wifi.isWifiEnabled(); i++) {
            Thread.sleep(100);
        }
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void soundToggleCyclesTheRinger() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        ControlPanelFragment panel = RainbowControlPanelFragment.newInstance(LayoutInflater.from(context), null);
        panel.silentRipple.performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(R.drawable.control_shake_on, shadowOf(panel.silentImage.getDrawable()).getCreatedFromResId());
        panel.silentRipple.performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(R.drawable.control_phonesound, shadowOf(panel.silentImage.getDrawable()).getCreatedFromResId());
    }
}
