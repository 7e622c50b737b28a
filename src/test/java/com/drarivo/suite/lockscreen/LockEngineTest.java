/*
 * Drives the lock screen that LockProcess.showLockScreen puts up with synthetic touches,
 * broadcasts, sensor events and fingerprint and location callbacks. It reads the outcome from the
 * lock controller, the window brightness, the keyguard, the wake lock and the sound pool. Timed
 * steps such as dimming, auto-lock and the unlock run by advancing the main looper's clock with
 * idle, so no real time passes. Static state that outlives a test is cleared by reflection before
 * and after each one, and tests that expect the device locked first mark the app's device admin
 * receiver active.
 */
package com.drarivo.suite.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.receiver.ScreenLockDeviceAdminReceiver;
import com.drarivo.suite.lockscreen.receiver.ScreenReceiver;
import com.drarivo.suite.lockscreen.service.SystemNotificationListener;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ProximitySensorManager;
import com.garvinex.suite.utils.prefs.SharedPrefs;
import com.samsung.android.sdk.pass.SpassFingerprint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Swipe unlock, relock and dimming, wake on notification, fingerprint, the unlock sound, the battery readout and the double tap, on the lock screen the screen-off path shows. */
@RunWith(RobolectricTestRunner.class)
public class LockEngineTest {

    /** Each test is a new process: the static registrations and settings of the last one are dropped. */
    @Before
    @After
    public void newProcess() {
        // Clears the receiver's registered flag and the two singletons; if they stayed set, a test
        // would find the previous test's registration, proximity manager or preferences.
        ReflectionHelpers.setStaticField(BatteryReceiver.class, "registered", false);
        ReflectionHelpers.setStaticField(ProximitySensorManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
    }

    /**
     * Every event is at height 20 with no meta state, so these gestures move along x only; each
     * event is recycled after dispatch.
     */
    static void touch(View view, long downTime, long time, int action, float x) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, 20, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * idleFor advances the main looper's clock by the given time and runs each task that comes due
     * within it.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean deviceLocked(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    /**
     * Marks ScreenLockDeviceAdminReceiver active in the DevicePolicyManager shadow; the auto-lock
     * and double-tap tests call it before they expect the device locked.
     */
    static void activateDeviceAdmin() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(context, ScreenLockDeviceAdminReceiver.class));
    }

    @Test
    public void swipeLeftUnlocksAndRemovesTheWindows() {
        NiceLockApplication app = LockProcess.showLockScreen();
        LockScreenController lock = app.getLockStateManager();
        View swipe = lock.getContentView().findViewById(R.id.unlock);
        // A view that is never laid out has zero size, so it gets a 400 × 100 px frame that the
        // touches below fall inside.
        swipe.layout(0, 0, 400, 100);
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x = 380 to x = 60, 320 px in 60 ms, ending with the finger lifted
        // at 60.
        touch(swipe, t, t, MotionEvent.ACTION_DOWN, 380);
        touch(swipe, t, t + 20, MotionEvent.ACTION_MOVE, 300);
        touch(swipe, t, t + 40, MotionEvent.ACTION_MOVE, 60);
        touch(swipe, t, t + 60, MotionEvent.ACTION_UP, 60);
        // 1.5 s of looper time lets the unlock finish before the state, the window and the sound
        // are checked.
        idle(1500);
        assertEquals(LockScreenController.LockState2.UNLOCKED, lock.getState());
        assertFalse(lock.isShowing());
        // The SoundPool is a private field of the sound player; its shadow records which sound
        // resource was played.
        SoundPool sounds = ReflectionHelpers.getField(app.getSoundPlayer(), "soundPool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.unlock));
    }

    /** A drag up from the bottom of the lock screen pulls up the control panel. */
    @Test
    public void dragUpOpensTheControlPanel() {
        NiceLockApplication app = LockProcess.showLockScreen();
        idle(1000);
        View swipe = app.getLockStateManager().getContentView().findViewById(R.id.unlock);
        // 800 px tall, so the drag starts at y = 780 near the bottom edge and rises 480 px to y =
        // 300.
        swipe.layout(0, 0, 400, 800);
        long t = SystemClock.uptimeMillis();
        for (float y : new float[]{780, 700, 500, 300}) {
            // Arguments run left to right: the down time is t before the += 20 and the event time
            // is t after it, so each event lands 20 ms after the previous one, and only the y =
            // 780 point is ACTION_DOWN.
            MotionEvent event = MotionEvent.obtain(t, t += 20, y == 780 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 200, y, 0);
            swipe.dispatchTouchEvent(event);
            event.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 300, 0);
        swipe.dispatchTouchEvent(up);
        idle(1000);
        // controlPanelController is private on the current view; the panel must report both
        // visible and open.
        Object panel = ReflectionHelpers.getField(app.getLockStateManager().getCurrentView(), "controlPanelController");
        assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(panel, "isPanelVisible"));
        assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(panel, "isPanelOpen"));
    }

    @Test
    public void batteryBroadcastShowsOnTheLockScreen() {
        NiceLockApplication app = LockProcess.showLockScreen();
        // Sent sticky so that a receiver registered later still gets it; level 30 over scale 60
        // shows as 30 / 60 = 50%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 60).putExtra("status", 2));
        idle(100);
        TextView battery = app.getLockStateManager().getContentView().findViewById(R.id.txt_battery);
        assertEquals("50%", battery.getText().toString());
    }

    @Test
    public void autoLockTimeDimsThenLocksTheDevice() {
        // With auto-lock at 15, the window is dimmed to 0.1 and the device is still unlocked 11 s
        // after the lock screen shows, and the device is locked by 16 s.
        AppSettings.setAutoLockTime(15);
        activateDeviceAdmin();
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        NiceLockApplication app = LockProcess.showLockScreen();
        idle(11000);
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) app.getLockStateManager().getContentView().getLayoutParams();
        assertEquals(0.1f, window.screenBrightness, 0.001f);
        assertFalse(deviceLocked(app));
        idle(5000);
        assertTrue(deviceLocked(app));
    }

    /** A finger held on the lock screen holds the dimming off; it comes the full delay after the finger lifts. */
    @Test
    public void touchHoldsTheDimmingOff() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        NiceLockApplication app = LockProcess.showLockScreen();
        View content = app.getLockStateManager().getContentView();
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) content.getLayoutParams();
        idle(5000);
        long t = SystemClock.uptimeMillis();
        touch(content, t, t, MotionEvent.ACTION_DOWN, 200);
        // While the finger is held for 11 s, the window keeps -1f, the platform's value for no
        // brightness override.
        idle(11000);
        assertEquals(-1f, window.screenBrightness, 0.001f);
        touch(content, t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200);
        // 9 s after the lift the window is still undimmed, and by 11 s it is dimmed, so the delay
        // counts from the lift and not from the 5 s before the touch.
        idle(9000);
        assertEquals(-1f, window.screenBrightness, 0.001f);
        idle(2000);
        assertEquals(0.1f, window.screenBrightness, 0.001f);
    }

    @Test
    public void notificationWakesTheScreenOnlyWhenTheSensorIsUncovered() {
        AppSettings.setWakeUpScreenWhenReceiveMsg(true);
        NiceLockApplication app = LockProcess.showLockScreen();
        // Reports the screen as not interactive and sends SCREEN_OFF straight to a receiver, as
        // happens when the screen turns off.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        new ScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        idle(100);
        android.app.Notification n = new android.app.Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Alice").setContentText("See you at eight").build();
        // Posts a message notification from com.android.mms, id 7, through the listener service.
        Robolectric.buildService(SystemNotificationListener.class).create().get().onNotificationPosted(new StatusBarNotification(
                "com.android.mms", "com.android.mms", 7, null, 0, 0, 0, n, Process.myUserHandle(), System.currentTimeMillis()));
        idle(200);
        PowerManager.WakeLock wake = KeyguardViewController.getInstance(null).wakeLock;
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // In a pocket: the sensor reads near.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY)).setValues(new float[] {0f}).build());
        idle(1000);
        assertFalse(wake.isHeld());
        // Out of the pocket.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY)).setValues(new float[] {10f}).build());
        idle(1000);
        assertTrue(wake.isHeld());
    }

    @Test
    public void screenOnWithoutFingerprintSupportKeepsTheLockScreen() {
        NiceLockApplication app = LockProcess.showLockScreen();
        new ScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        idle(500);
        // With no fingerprint manager injected, screen on starts no listening, and the lock screen
        // stays locked and shown.
        assertFalse(KeyguardViewController.getInstance(null).fingerprintListening);
        assertEquals(LockScreenController.LockState2.LOCKED, app.getLockStateManager().getState());
        assertTrue(app.getLockStateManager().isShowing());
    }

    /** On a device with a registered finger, screen on starts identify; a miss retries, a match unlocks. */
    @Test
    public void fingerprintMissRetriesAndMatchUnlocks() {
        NiceLockApplication app = LockProcess.showLockScreen();
        KeyguardViewController keyguard = KeyguardViewController.getInstance(null);
        // Injecting a fingerprint manager and setting the availability flag makes screen on start
        // identify here, unlike the test without fingerprint support.
        ReflectionHelpers.setField(keyguard, "fingerprintManager", new SpassFingerprint(app));
        ReflectionHelpers.setField(keyguard, "fingerprintAvailable", true);
        new ScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(keyguard.fingerprintListening);
        SpassFingerprint.IdentifyListener sdk = ReflectionHelpers.getField(keyguard, "identifyListener");
        // Result 1 is a miss: listening goes on and the state stays LOCKED; result 0 below is the
        // match, which unlocks within 1.5 s of looper time.
        sdk.onFinished(1);
        assertTrue(keyguard.fingerprintListening);
        assertEquals(LockScreenController.LockState2.LOCKED, app.getLockStateManager().getState());
        sdk.onFinished(0);
        idle(1500);
        assertEquals(LockScreenController.LockState2.UNLOCKED, app.getLockStateManager().getState());
        assertFalse(app.getLockStateManager().isShowing());
    }

    /** With danmaku hidden but a city group chosen, screen on asks for the location; an empty answer is ignored and a fix is kept. */
    @Test
    public void locationForTheDanmakuGroupIsKeptWhileDanmakuIsHidden() {
        AppSettings2.setShowDanmaku(false);
        AppSettings2.setDanmakuGroup("G:1");
        NiceLockApplication app = LockProcess.showLockScreen();
        new ScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        KeyguardViewController keyguard = KeyguardViewController.getInstance(null);
        // A null fix is passed first; the stored value checked afterwards comes from the real fix,
        // latitude then longitude joined by a comma: 31.5,121.25.
        keyguard.onLocationChanged((AMapLocation) null);
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(31.5);
        location.setLongitude(121.25);
        keyguard.onLocationChanged(location);
        assertEquals("31.5,121.25", AppSettings2.getLastLocation());
    }

    @Test
    public void doubleTapLocksTheDevice() {
        AppSettings.setDoubleTapToLockScreen(true);
        activateDeviceAdmin();
        NiceLockApplication app = LockProcess.showLockScreen();
        View swipe = app.getLockStateManager().getContentView().findViewById(R.id.unlock);
        swipe.layout(0, 0, 400, 100);
        long t = SystemClock.uptimeMillis();
        // Two taps at x = 200, each 50 ms long, the second starting 150 ms after the first; the
        // lock is checked with no idle, so it happens during the second tap's dispatch.
        touch(swipe, t, t, MotionEvent.ACTION_DOWN, 200);
        touch(swipe, t, t + 50, MotionEvent.ACTION_UP, 200);
        touch(swipe, t + 150, t + 150, MotionEvent.ACTION_DOWN, 200);
        touch(swipe, t + 150, t + 200, MotionEvent.ACTION_UP, 200);
        assertTrue(deviceLocked(app));
    }
}
