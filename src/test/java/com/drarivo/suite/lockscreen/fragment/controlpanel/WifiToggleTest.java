/*
 * Exercises the control panel's toggles, either by building a panel fragment directly and tapping
 * or clicking its ripple views, or by showing the lock screen and swiping its panel open with
 * lockScreenPanel. Outcomes are read from system state (Wi-Fi manager, audio manager, Settings
 * tables), from the resource a drawable was created from, from an icon's GradientDrawable colour,
 * and from the next activity the application started. Asynchronous outcomes are awaited with
 * bounded polling loops that stop early once the expected state shows, so a timeout surfaces in
 * the assertion that follows.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.foldpanel.FoldControlPanelFragment;
import com.drarivo.suite.lockscreen.fragment.rainbowpanel.RainbowControlPanelFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.view.controller.FlashlightViewController;
import com.drarivo.ui.rippleview.ZMRippleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The Wi-Fi toggle of the panel switches Wi-Fi on; the sound toggle cycles the ringer; airplane mode and GPS
 * open the system settings; the torch turns on; auto and manual brightness are set.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiToggleTest {

    @Test
    public void wifiToggleTurnsWifiOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts disabled, so the panel's wifiOn flag must read false and the tap must be
        // what enables it.
        wifi.setWifiEnabled(false);
        ControlPanelFragment panel = RainbowControlPanelFragment.newInstance(LayoutInflater.from(context), null);
        assertFalse(panel.wifiOn);
        // A DOWN and an UP at the same point 10 ms apart form a tap, dispatched to the ripple view
        // without measuring or laying it out.
        panel.wifiRipple.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        panel.wifiRipple.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        // Up to 50 real sleeps of 100 ms (5 s); this loop never idles the main looper.
        for (int i = 0; i < 50 && !wifi.isWifiEnabled(); i++) {
            Thread.sleep(100);
        }
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void soundToggleCyclesTheRinger() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Starting from NORMAL, two clicks should give VIBRATE and then NORMAL again, and each
        // step is checked through both the ringer mode and the icon's source resource.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        ControlPanelFragment panel = RainbowControlPanelFragment.newInstance(LayoutInflater.from(context), null);
        panel.silentRipple.performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.control_shake_on, shadowOf(panel.silentImage.getDrawable()).getCreatedFromResId());
        panel.silentRipple.performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(R.drawable.control_phonesound, shadowOf(panel.silentImage.getDrawable()).getCreatedFromResId());
    }

    /** Each toggle carries a word in its tap area; on and off show in two colours, the same for every toggle. */
    @Test
    public void togglesCarryAWordAndShowOnAndOffInTwoColours() {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        android.bluetooth.BluetoothAdapter bluetooth = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        ControlPanelFragment[] panels = new ControlPanelFragment[2];
        // The loop index doubles as the state: panel 0 is built with Wi-Fi, Bluetooth and airplane
        // mode off, panel 1 with them on, and the airplane setting takes the index directly as 0
        // or 1.
        for (int on = 0; on < 2; on++) {
            wifi.setWifiEnabled(on == 1);
            if (on == 1) {
                bluetooth.enable();
            } else {
                bluetooth.disable();
            }
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on);
            // Each panel is built after its round's settings are written, so panel 0 and panel 1
            // capture the off and on states respectively.
            panels[on] = FoldControlPanelFragment.newInstance(LayoutInflater.from(context), null);
        }
        // Only the "on" panel is laid out and checked for words; the "off" panel is used only for
        // colours.
        View root = panels[1].getView();
        // The second row of toggles unfolds under the first.
        root.findViewById(R.id.control_panel_fold_first_box).performClick();
        // Width is fixed at 720 px and height left unbounded, then the root is laid out at its
        // measured height so every toggle gets a real width.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        // Eight ripples from both rows are checked, which is why the fold box is clicked before
        // measuring.
        for (ZMRippleView ripple : new ZMRippleView[]{panels[1].wifiRipple, panels[1].mobileDataRipple,
                panels[1].bluetoothRipple, panels[1].flashlightRipple, panels[1].autoBrightnessRipple,
                panels[1].silentRipple, panels[1].airplaneRipple, panels[1].gpsRipple}) {
            TextView word = null;
            // Keeps the last TextView child of the ripple, so with several text children only the
            // later one is checked; it stays null if there is none.
            for (int i = 0; i < ripple.getChildCount(); i++) {
                word = ripple.getChildAt(i) instanceof TextView ? (TextView) ripple.getChildAt(i) : word;
            }
            // Fails if the ripple has no TextView child, its text is empty, or either the word or
            // the ripple was laid out at zero width.
            assertTrue(word != null && word.getText().length() > 0 && word.getWidth() > 0 && ripple.getWidth() > 0);
        }
        // Index 0 is Wi-Fi, 1 Bluetooth and 2 airplane, read in the off panel here and the on
        // panel below.
        int[] off = {colour(panels[0].wifiImage), colour(panels[0].bluetoothImage), colour(panels[0].airplaneImage)};
        int[] on = {colour(panels[1].wifiImage), colour(panels[1].bluetoothImage), colour(panels[1].airplaneImage)};
        // Comparing entries 1 and 2 with entry 0 makes all three off colours equal to each other
        // and all three on colours equal; the final check then requires on and off to differ.
        for (int i = 1; i < 3; i++) {
            assertEquals(off[0], off[i]);
            assertEquals(on[0], on[i]);
        }
        assertTrue(on[0] != off[0]);
    }

    /**
     * Casts the icon's drawable to GradientDrawable, so an icon of any other drawable type throws
     * ClassCastException; returns the default colour of its colour list.
     */
    private static int colour(ImageView image) {
        return ((GradientDrawable) image.getDrawable()).getColor().getDefaultColor();
    }

    /**
     * The same DOWN/UP pair as in the Wi-Fi test, at coordinates 0,0 and 10 ms apart.
     */
    static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Shows the lock screen (no password) and opens its panel part way by an upward swipe on the unlock strip. */
    static View lockScreenPanel(NiceLockApplication app) {
        // Three seconds of looper time run whatever the lock screen posted before the swipe
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View swipe = app.getLockStateManager().getContentView().findViewById(R.id.unlock);
        // An upward swipe at x=240 from y=700 through 640 and 500 to 400, i.e. 300 px over 60 ms,
        // with every event sharing the down time t.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 700, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 240, 640, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 240, 500, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 240, 400, 0));
        // One more second of looper time runs the panel's response before the panel box is looked
        // up in the current content view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return app.getLockStateManager().getContentView().findViewById(R.id.control_panel_view_box);
    }

    @Test
    public void airplaneAndGpsOpenTheirSystemSettings() {
        // Each lock-screen test sets security type 0 before showing the lock screen, as
        // lockScreenPanel's swipe expects.
        AppSettings.setLockSecurityType(0);
        NiceLockApplication app = LockProcess.showLockScreen();
        View box = lockScreenPanel(app);
        tap(box.findViewById(R.id.control_panel_airplane_rippleView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // getNextStartedActivity returns and removes the oldest recorded start, so the GPS check
        // below sees only later starts.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // The unlocked screen is gone; the next lock shows it again.
        box = lockScreenPanel(LockProcess.showLockScreen());
        // This tap is on a newly shown lock screen, but the started activity is still read through
        // the first app handle.
        tap(box.findViewById(R.id.control_panel_gps_rippleView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void flashlightToggleTurnsTheTorchOn() throws Exception {
        AppSettings.setLockSecurityType(0);
        NiceLockApplication app = LockProcess.showLockScreen();
        View box = lockScreenPanel(app);
        tap(box.findViewById(R.id.control_panel_flashlight_rippleView));
        ImageView icon = box.findViewById(R.id.control_panel_flashlight_imgView);
        // Up to 50 rounds of 100 ms looper time plus a 50 ms sleep, ending once the icon's
        // drawable comes from control_flashlight_on.
        for (int i = 0; i < 50 && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.control_flashlight_on; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(R.drawable.control_flashlight_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The flashlight page is up over the lock screen.
        assertTrue(app.getLockStateManager().getViews().get(FlashlightViewController.class.getName()).isShowing());
    }

    @Test
    public void autoBrightnessToggleAndSliderSetTheBrightness() throws Exception {
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        // Brightness starts in manual mode; the wait below loops while the mode still reads 0, the
        // value of SCREEN_BRIGHTNESS_MODE_MANUAL.
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        AppSettings.setLockSecurityType(0);
        View box = lockScreenPanel(LockProcess.showLockScreen());
        tap(box.findViewById(R.id.control_panel_auto_brightness_rippleView));
        for (int i = 0; i < 50 && Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));

        // Dragging the slider to its middle goes back to manual brightness at that level.
        SeekBar slider = box.findViewById(R.id.control_panel_brightness_seekBar);
        // The slider is laid out 400 px wide so that touch positions map to progress; the drag
        // then goes from x=100 to x=200, the middle.
        slider.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 400, 40);
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 20, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 20, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 20, 0));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
        // The stored brightness must equal the slider's own progress, not a rescaled value.
        assertEquals(slider.getProgress(), Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
        // A progress strictly between 1 and the maximum shows the thumb stopped at neither end.
        assertTrue(slider.getProgress() > 1 && slider.getProgress() < slider.getMax());
    }
}
