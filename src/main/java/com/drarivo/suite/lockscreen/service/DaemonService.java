/*
 * Background service that, while the lock screen setting is on, suppresses the system keyguard,
 * registers screen, phone, network and SIM receivers plus a call-log observer, and schedules a
 * wallpaper-change alarm. onCreate registers everything and locks once after a reboot.
 * onStartCommand disables the keyguard again unless the SIM needs unlocking. onDestroy undoes both
 * and starts the service again. DaemonBinder and ScreenStateReceiver reach the keyguard methods
 * from binder threads and broadcasts, so every change to keyguardLock goes through the LOCK
 * monitor.
 */
package com.drarivo.suite.lockscreen.service;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drarivo.suite.lockscreen.IDaemonService;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.receiver.AlarmReceiver;
import com.drarivo.suite.lockscreen.receiver.NetworkReceiver;
import com.drarivo.suite.lockscreen.receiver.PhoneStateReceiver;
import com.drarivo.suite.lockscreen.receiver.ScreenReceiver;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.DmUtil;
import com.garvinex.suite.utils.log.LogUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DaemonService extends Service {

    /**
     * Monitor for keyguardLock. A zero-length array is just a cheap object to synchronize on, and
     * because it is static it is shared by all instances.
     */
    private static final byte[] LOCK = new byte[0];

    /**
     * System keyguard lock currently held by this service, or null while the system keyguard is
     * enabled.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    private boolean receiversRegistered = false;
    private BroadcastReceiver screenReceiver;
    private BroadcastReceiver phoneStateReceiver;
    private NetworkReceiver networkReceiver;
    /**
     * Records whether the wallpaper alarm is scheduled, so setWallpaperEnabled only schedules or
     * cancels on a real transition.
     */
    private boolean wallpaperEnabled = false;

    /**
     * Single worker thread for call-log queries. onDestroy shuts it down, so nothing can be
     * submitted after that.
     */
    Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Created during construction, which for a service happens on the main thread, so it posts to
     * the main looper. It must stay declared above callLogObserver: field initializers run in
     * declaration order, and moving it below would pass the observer a null handler.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        if (AppSettings.isLockScreenOn()) {
            registerReceivers();
            if (!DmUtil.isDmSupported()) {
                DmUtil.runDmCommand(getApplicationContext());
            }
            // A pending reboot flag locks the screen once. The flag is then cleared and a reboot
            // lock is recorded, so later creations do not lock again.
            if(AppSettings.isReboot()) {
                ((NiceLockApplication)getApplication()).getLockStateManager().lock();
                AppSettings.setIsReboot(false);
                AppSettings.setHasLockedByReboot(true);
            }
        }
    }

    /**
     * Built during field initialization, before onCreate, so onBind can return it even when
     * onCreate skipped registration.
     */
    private IDaemonService.Stub binder=new DaemonBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind, not onBind, when clients bind again
        // later.
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A SIM waiting for PIN, PUK or network unlock leaves the system keyguard enabled.
        if (AppSettings.isLockScreenOn() && !isSimLocked()) {
            disableSysKeyguard();
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: restore the system keyguard, drop every receiver and the wallpaper
        // alarm, stop the worker, then start a fresh instance if the lock screen setting is still
        // on.
        enableSysKeyguard();
        unregisterReceivers();
        ((ExecutorService) executor).shutdown();
        if (AppSettings.isLockScreenOn()) {
            startService(new Intent(this, DaemonService.class));
        }
        LogUtil.error("---------------------------------disableSysKeyguard-------------------------------------------");
    }

    /**
     * Re-enables and drops any previous lock before acquiring a new one. At most one KeyguardLock
     * is held at a time, and repeated calls, such as one per SIM broadcast, do not stack locks.
     */
    void disableSysKeyguard() {
        KeyguardManager keyguardMngr = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
        synchronized (LOCK) {
            if (null != keyguardLock) {
                keyguardLock.reenableKeyguard();
                keyguardLock = null;
            }

            keyguardLock = keyguardMngr.newKeyguardLock(getClass().toString());
            keyguardLock.disableKeyguard();
        }
    }

    /**
     * Does nothing when no lock is held.
     */
    void enableSysKeyguard() {
        synchronized (LOCK) {
            if (null != keyguardLock) {
                keyguardLock.reenableKeyguard();
                keyguardLock = null;
            }
        }
    }

    /**
     * Acts only on a change of state: false to true schedules one wakeup alarm that broadcasts the
     * wallpaper-change action, true to false cancels it, and an unchanged value only stores the
     * flag.
     */
    public void setWallpaperEnabled(boolean enabled) {
        LogUtil.info("set wallpaper enable:" + enabled);
        if (enabled && !wallpaperEnabled) {
            long now = SystemClock.elapsedRealtime();
            long next = now;
            // With no recorded wallpaper date the alarm fires at once. Otherwise it lands on a
            // whole second ten seconds ahead, e.g. now = 123456 ms gives 123456 + 10000 - 456 =
            // 133000.
            if (!TextUtils.isEmpty(AppSettings.getLastedWallpaperDate())) {
                next = now + 10 * 1000 - now % (1000);
            }
            Intent i;
            i = new Intent("com.drarivo.suite.lockscreen.action_change_wallpaper");
            AlarmManager manager = (AlarmManager)getSystemService(Service.ALARM_SERVICE);
            manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, next, PendingIntent.getBroadcast(getBaseContext(), 0, i, 0));
            LogUtil.info("now:" + now + " next:" + next);
        } else if (!enabled && wallpaperEnabled) {
            Intent i = new Intent("com.drarivo.suite.lockscreen.action_change_wallpaper");
            AlarmManager manager = (AlarmManager)getSystemService(Service.ALARM_SERVICE);
            // Cancelling works because the PendingIntent is rebuilt with the same action, request
            // code 0 and context as the scheduled one, so the two match.
            manager.cancel(PendingIntent.getBroadcast(getBaseContext(), 0, i, 0));
        }
        wallpaperEnabled = enabled;
    }

    /**
     * Guarded by receiversRegistered, so a second call registers nothing twice. The wallpaper step
     * at the end runs on every call.
     */
    private void registerReceivers() {
        if (!receiversRegistered) {
            // screen
            this.screenReceiver = new ScreenReceiver();
            IntentFilter screenIntentFilter = new IntentFilter();
            screenIntentFilter.setPriority(1000);
            screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenIntentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            screenIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
            this.registerReceiver(this.screenReceiver, screenIntentFilter);

            //missed call
            if (phoneStateReceiver == null) {
                phoneStateReceiver = new PhoneStateReceiver();
            }
            // The phone and network receivers are created only while null, so a later registration
            // reuses the same instances.
            IntentFilter phoneStateFilter = new IntentFilter("android.intent.action.PHONE_STATE");
            this.registerReceiver(phoneStateReceiver, phoneStateFilter);
            AlarmReceiver.register(getBaseContext());

            //new wifi receiver
            if (networkReceiver == null) {
                networkReceiver = new NetworkReceiver();
            }
            IntentFilter wifiIntentFilter = new IntentFilter();
            wifiIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            wifiIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(networkReceiver, wifiIntentFilter);

            // sim state
            registerReceiver(simStateReceiver, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));

            // true also reports changes to URIs below the call log URI, such as single call rows.
            getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
            receiversRegistered = true;
        }
        // the data will determine the enabled state
        if (!wallpaperEnabled) {
            setWallpaperEnabled(AppSettings.isAutoChangeWallpaperOn());
        }
    }

    /**
     * The guard avoids the IllegalArgumentException that unregisterReceiver throws for receivers
     * never registered, e.g. when onCreate skipped registration because the lock screen was off.
     */
    private void unregisterReceivers() {
        if (receiversRegistered) {
            unregisterReceiver(screenReceiver);
            unregisterReceiver(phoneStateReceiver);
            unregisterReceiver(networkReceiver);
            unregisterReceiver(simStateReceiver);
            AlarmReceiver.unregister(getBaseContext());
            getContentResolver().unregisterContentObserver(callLogObserver);
            receiversRegistered = false;
        }
        if (wallpaperEnabled) {
            setWallpaperEnabled(false);
        }
    }




    /**
     * Registered for SIM_STATE_CHANGED. It re-checks isSimLocked, then enables or disables the
     * system keyguard.
     */
    private BroadcastReceiver simStateReceiver = new ScreenStateReceiver(this);

    /**
     * Only the PIN-required, PUK-required and network-locked states count as locked. Unknown,
     * absent, ready and any other state return false.
     */
    final boolean isSimLocked() {
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        switch (telephonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                return true;
            case TelephonyManager.SIM_STATE_UNKNOWN:
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_READY:
            default:
                return false;
        }
    }

    /**
     * Reads handler when this initializer runs, which is after handler's own initializer because
     * fields initialize in declaration order.
     */
    private ContentObserver callLogObserver = new CallLogObserver(this, handler);


}
