/*
 * Owns the lock screen's system windows: a content window, an optional status-bar placeholder, and
 * optional danmaku and danmaku-setting windows. showLockScreen adds them and hideLockScreen
 * removes them together, each while holding the content view's lock. While they are shown, a
 * main-thread handler runs relockRunnable and timeoutRunnable, which scheduleRelock cancels and
 * re-arms; the listener classes in this package call back into its package-private fields. Screen
 * on, off and user-present events drive sensor and proximity monitoring, fingerprint
 * identification and location requests, and onUnlock fades the content out before the windows are
 * released.
 */
package com.drarivo.suite.lockscreen;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.drarivo.suite.lockscreen.bus.event.IntTriple;
import com.drarivo.suite.lockscreen.bus.event.NotificationEvent;
import com.drarivo.suite.lockscreen.bus.event.TextEvent;
import com.drarivo.suite.lockscreen.receiver.AlarmReceiver;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ImageLoaderHelper;
import com.drarivo.suite.lockscreen.utils.KeyguardHelper;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ProximitySensorManager;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;
import com.drarivo.suite.lockscreen.view.custom.BaseWindowView;
import com.garvinex.suite.utils.device.BrightnessControl;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.garvinex.suite.utils.device.RomChecker;
import com.garvinex.suite.utils.log.LogUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class KeyguardViewController
implements AMapLocationListener, LockScreenDelegate
{
  /**
   * Built once by getInstance; every later call returns this instance whatever LockScreenController it
   * is given.
   */
  private static KeyguardViewController instance;
  /**
   * Source of the context; its LOCKED state gates sensor registration, the screen-on path and
   * fingerprint restarts.
   */
  LockScreenController lockState;
  BaseWindowView contentView;
  LockScreenViewController keyguardController;
  private View placeholderView;
  com.drarivo.suite.lockscreen.view.danmaku.DanmakuView danmakuView;
  private com.drarivo.suite.lockscreen.view.danmaku.DanmakuSettingView danmakuOverlay;
  PowerManager.WakeLock wakeLock;
  WindowManager.LayoutParams danmakuParams;
  private LocationManagerProxy locationManager;
  private WindowManager.LayoutParams windowParams;
  private WindowManager.LayoutParams overlayParams;
  private WindowManager.LayoutParams placeholderParams;
  private SensorManager sensorManager;
  private Handler handler;
  /**
   * Records whether sensorListener is registered, so registerSensor and unregisterSensor each act
   * once per cycle.
   */
  boolean sensorRegistered;
  /**
   * When true, each scheduleRelock call also tries to register the sensor listener.
   */
  boolean relockPending;
  boolean relockEnabled = true;
  /**
   * Delay in ms before relockRunnable runs after scheduleRelock(true) or a touch release.
   */
  long relockDelay = 10000L;
  /**
   * Auto-lock delay in ms, set in prepareViews; values under 10000, including 0, leave
   * timeoutRunnable unposted.
   */
  long screenTimeout = 0L;
  /**
   * Latched true by the first notification that asks for a screen wake while the screen is off;
   * cleared on screen off.
   */
  boolean wakeOnNotify = false;
  /**
   * Cleared by stopMonitoring. While it is true, a notification with the screen off restarts the
   * proximity listener instead of posting wakeRunnable.
   */
  boolean unlocked;
  boolean unlockAnimating;
  boolean screenOnPending = false;
  /**
   * System brightness scaled to 0..1 when the lock screen is shown; on RomChecker.isMeizu() ROMs
   * hideLockScreen writes it back.
   */
  float savedBrightness;
  private SpassFingerprint fingerprintManager;
  /**
   * Set in initWindow only when the fingerprint feature is enabled and a finger is registered;
   * gates identification on show, hide, unlock and screen on/off.
   */
  private boolean fingerprintAvailable = false;
  /**
   * True from startIdentify until the result callback or stopFingerprint; when it is set,
   * startFingerprint cancels the running session before starting again.
   */
  boolean fingerprintListening = false;
  /**
   * Set when the screen turns on while the system keyguard is up, so identification waits for the
   * USER_PRESENT event.
   */
  private boolean unlockOnUserPresent = false;
  WindowManager windowManager;
  Runnable timeoutRunnable = new LockNowRunnable(this);
  Runnable relockRunnable = new DimStepRunnable(this);
  ProximitySensorManager screenMonitor;
  Context context;
  /**
   * Keyed by class name, so a second controller of the same class replaces the first; iteration
   * follows insertion order.
   */
  private Map<String, BaseViewController> activeCallbacks = new LinkedHashMap(3);
  /**
   * Filled by updateView and emptied by clearPendingCallbacks, including from destroy; canUnlock
   * scans it too.
   */
  private Map<String, BaseViewController> pendingCallbacks = new LinkedHashMap(3);
  PowerManager powerManager;
  /**
   * True while the danmaku view is in edit mode; the touch listeners then leave the timers alone.
   */
  boolean danmakuTouchHeld = false;
  /**
   * Pixel bounds of the add-danmaku corner, read in prepareViews. On a 1920 px screen with a 120
   * px offset, touches with y >= 1800 and x <= danmakuLeft stay in the danmaku window.
   */
  int danmakuLeft = 0;
  int danmakuBottomOffset = 0;
  int screenHeight = 0;

  private SensorEventListener sensorListener = new AccelerometerListener(this);

  private ProximitySensorManager.ProximityListener screenStateListener = new KeyguardProximityListener(this);

  Runnable wakeRunnable = new WakeRelockRunnable(this);
  Runnable monitorStopRunnable = new MonitorStopRunnable(this);
  Runnable proximityRunnable = new ApplyScreenWakeRunnable(this);

  private SpassFingerprint.IdentifyListener identifyListener = new FingerprintIdentifyListener(this);

  /**
   * The handler is bound to the main looper, so every runnable posted here runs on the main thread
   * whichever thread built the controller.
   */
  private KeyguardViewController(LockScreenController lockStateManager)
  {
    this.lockState = lockStateManager;
    this.context = lockStateManager.getContext();
    this.handler = new Handler(Looper.getMainLooper());
    initWindow();
  }

  /**
   * The null check is repeated inside the class lock so two threads racing on the first call build
   * only one controller.
   */
  public static KeyguardViewController getInstance(LockScreenController lockStateManager) {
    if (instance == null) {
      synchronized (KeyguardViewController.class) {
        if (instance == null) {
          instance = new KeyguardViewController(lockStateManager);
        }
      }
    }
    return instance;
  }

  /**
   * Runs once, from the constructor. It builds the content window params, which updateWindowFlags
   * then adjusts, and looks up the system services. Fingerprint support is probed last; an
   * unsupported-SDK exception leaves fingerprintManager null and fingerprintAvailable false.
   */
  private void initWindow() {
    this.windowManager = ((WindowManager)this.context.getSystemService("window"));
    this.windowParams = new WindowManager.LayoutParams();
    this.windowParams.type = 2010;
    this.windowParams.format = -3;
    this.windowParams.flags = 20971520;
    updateWindowFlags();
    this.windowParams.softInputMode = 32;
    this.windowParams.screenOrientation = 1;
    this.sensorManager = ((SensorManager)this.context.getSystemService("sensor"));
    this.powerManager = ((PowerManager)this.context.getSystemService("power"));
    this.screenMonitor = ProximitySensorManager.getInstance(this.context);
    this.wakeLock = ((PowerManager)this.context.getSystemService("power")).newWakeLock(268435466, "wake_lock");
    Spass spass = new Spass();
    try {
      spass.initialize(this.context);
      if (spass.isFeatureEnabled(0))
      {
        this.fingerprintManager = new SpassFingerprint(this.context);
        this.fingerprintAvailable = this.fingerprintManager.hasRegisteredFinger();
      }
    } catch (SsdkUnsupportedException e) {
    }
  }

  /**
   * Runs on every show. It re-reads the auto-lock time and status-bar setting, creates only the
   * views that are missing (those destroy cleared) and installs fresh touch listeners on them.
   */
  private void prepareViews() {
    // Seconds to milliseconds: an auto-lock time of 30 becomes 30000.
    this.screenTimeout = (LockerSettings.getAutoLockTime() * 1000);
    if (this.contentView == null) {
      this.contentView = new BaseWindowView(this.context);
    }
    // With the status-bar setting off, the placeholder is dropped, so show and hide skip it.
    if (LockerSettings.isLockStatusBar()) {
      if (this.placeholderView == null) {
        this.placeholderView = new View(this.context);
        this.placeholderParams = createPlaceholderParams();
      }
    } else {
      this.placeholderView = null;
      this.placeholderParams = null;
    }
    this.contentView.setOnDispatchTouchEventListener(new WindowTouchListener(this));

    if (this.keyguardController == null) {
      this.keyguardController = new LockScreenViewController(this.lockState);
    }
    // Danmaku windows are created only when the setting is on and none exist. Once created, they
    // persist across shows until destroy, even if the setting is turned off.
    if ((this.danmakuView == null) && AppSettings2.isShowDanmaku()) {
      this.danmakuView = new com.drarivo.suite.lockscreen.view.danmaku.DanmakuView(this.context);
      this.danmakuParams = new WindowManager.LayoutParams(2010, 21102600, -3);
      this.danmakuOverlay = new com.drarivo.suite.lockscreen.view.danmaku.DanmakuSettingView(this.context);
      this.overlayParams = new WindowManager.LayoutParams(2010, 21102600, -3);
    }
    if (this.danmakuView != null) {
      this.danmakuBottomOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.danmaku_add_danmaku_height);
      this.danmakuLeft = this.context.getResources().getDimensionPixelOffset(R.dimen.danmaku_add_danmaku_width);
      this.screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
      this.danmakuView.setOnDispatchTouchEventListener(new DanmakuRelayTouchListener(this));
      this.danmakuView.setDanmakuViewWakeListener(new DanmakuWakeListener(this));
    }
    if (this.danmakuOverlay != null) {
      this.danmakuOverlay.setOnDispatchTouchEventListener(new DanmakuTouchForwarder(this));
    }
  }

  /**
   * Full-width window as tall as the status bar, added by showLockScreen when the status-bar
   * setting is on.
   */
  private WindowManager.LayoutParams createPlaceholderParams()
  {
    WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    windowParams.type = 2010;
    windowParams.flags = 296;
    windowParams.format = -2;
    windowParams.width = -1;
    windowParams.height = DisplayUtils.getStatusBarHeight(this.context);
    windowParams.gravity = 48;
    return windowParams;
  }

  /**
   * Applies one brightness to the params of each attached window and pushes them. Detached windows
   * (null parent) are skipped, so a call while hidden changes nothing. -1 hands control back to
   * the system brightness.
   */
  void setScreenBrightness(float brightness)
  {
    if ((this.contentView != null) && (this.contentView.getParent() != null)) {
      this.windowParams.screenBrightness = brightness;
      this.windowManager.updateViewLayout(this.contentView, this.windowParams);
    }
    if ((this.placeholderView != null) && (this.placeholderView.getParent() != null)) {
      this.placeholderParams.screenBrightness = brightness;
      this.windowManager.updateViewLayout(this.placeholderView, this.placeholderParams);
    }
    if ((this.danmakuView != null) && (this.danmakuView.getParent() != null)) {
      this.danmakuParams.screenBrightness = brightness;
      this.windowManager.updateViewLayout(this.danmakuView, this.danmakuParams);
    }
    if ((this.danmakuOverlay != null) && (this.danmakuOverlay.getParent() != null)) {
      this.overlayParams.screenBrightness = brightness;
      this.windowManager.updateViewLayout(this.danmakuOverlay, this.overlayParams);
    }
  }

  /**
   * Returns true as soon as any controller, active or pending, reports isOverlay; with both maps
   * empty it returns false.
   */
  final boolean canUnlock()
  {
    if (this.activeCallbacks != null) {
      for (Iterator iterator = this.activeCallbacks.entrySet().iterator(); iterator.hasNext(); ) {
        if (((BaseViewController)((Map.Entry)iterator.next()).getValue()).isOverlay()) {
          return true;
        }
      }
    }
    if (this.pendingCallbacks != null) {
      for (Iterator iterator = this.pendingCallbacks.entrySet().iterator(); iterator.hasNext(); ) {
        if (((BaseViewController)((Map.Entry)iterator.next()).getValue()).isOverlay()) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Removes both runnables first, so each call leaves at most one queued copy of each. false only
   * cancels; true re-arms relockRunnable after relockDelay and, when screenTimeout is at least 10
   * s, timeoutRunnable. The reset to system brightness is skipped on RomChecker.isMeizu() ROMs.
   */
  final void scheduleRelock(boolean relock)
  {
    getHandler().removeCallbacks(this.relockRunnable);
    getHandler().removeCallbacks(this.timeoutRunnable);

    if (!RomChecker.isMeizu()) {
      setScreenBrightness(-1.0F);
    }
    if (relock) {
      getHandler().postDelayed(this.relockRunnable, this.relockDelay);

      if (this.screenTimeout >= 10000L) {
        getHandler().postDelayed(this.timeoutRunnable, this.screenTimeout);
      }
    }

    // registerSensor still ignores this unless the state is LOCKED and the listener is not yet
    // registered.
    if (this.relockPending)
      registerSensor();
  }

  /**
   * Returns early if the content window is already attached, so repeated shows add nothing twice.
   * Otherwise it adds the content, danmaku, overlay and placeholder windows in that order, shows
   * the view controller, captures brightness and starts the timers. Monitoring, danmaku playback
   * and fingerprint start here only if the screen is already on; otherwise the SCREEN_ON event
   * starts monitoring and fingerprint.
   */
  private void showLockScreen()
  {
    prepareViews();
    // hideLockScreen holds the same lock, so adding and removing the windows cannot interleave
    // across threads.
    synchronized (this.contentView) {
      if (this.contentView.getParent() != null) {
        return;
      }
      if (this.contentView.getParent() != null) {
        this.windowManager.removeView(this.contentView);
      }
      this.windowManager.addView(this.contentView, this.windowParams);

      if (this.danmakuView != null) {
        this.windowManager.addView(this.danmakuView, this.danmakuParams);
      }

      if (this.danmakuOverlay != null) {
        this.windowManager.addView(this.danmakuOverlay, this.overlayParams);
      }
      if (this.placeholderView != null) {
        this.windowManager.addView(this.placeholderView, this.placeholderParams);
      }

      this.keyguardController.show();

      // Brightness 0..255 is scaled to 0..1: a raw 204 gives 0.8.
      this.savedBrightness = (new BrightnessControl(this.context).getBrightness() / 255.0F);
      scheduleRelock(true);

      if (this.powerManager.isScreenOn()) {
        if (this.danmakuView != null) {
          this.danmakuView.resumeDanmaku();
        }
        setMonitoring(true);
        if (this.fingerprintAvailable)
          startFingerprint();
      }
    }
  }

  /**
   * Does nothing when the content view is null or detached. Otherwise it cancels the timers and
   * the proximity runnable, removes every attached window, and stops monitoring and fingerprint.
   * With releaseViews true it also hides the other controllers, resets the alpha left at 0 by the
   * unlock fade, and calls destroy, which calls this method again.
   */
  final void hideLockScreen(boolean releaseViews)
  {
    if (this.contentView == null) {
      return;
    }
    synchronized (this.contentView) {
      if (this.contentView.getParent() == null) {
        return;
      }
      getHandler().removeCallbacks(this.proximityRunnable);
      scheduleRelock(false);
      // On these ROMs scheduleRelock skips the per-window reset, so the brightness captured at
      // show time is scaled back and written to the system, e.g. 0.8 becomes 204.
      if (RomChecker.isMeizu()) {
        new BrightnessControl(this.context).setBrightness((int)(this.savedBrightness * 255.0F));
      }
      this.windowManager.removeView(this.contentView);
      if (this.placeholderView != null) {
        this.windowManager.removeView(this.placeholderView);
      }
      if (this.danmakuView != null) {
        this.windowManager.removeView(this.danmakuView);
      }
      if (this.danmakuOverlay != null) {
        this.windowManager.removeView(this.danmakuOverlay);
      }
      setMonitoring(false);

      if (this.fingerprintAvailable) {
        stopFingerprint();
      }

      if (releaseViews) {
        this.keyguardController.hideOtherControllers();

        if (this.contentView != null) {
          this.contentView.setAlpha(1.0F);
        }
        destroy();
      }

      System.gc();
      System.runFinalization();
      getHandler().postDelayed(new GcRunnable(this), 2000L);
    }
  }

  @Override
  public ViewGroup getContentView()
  {
    return this.contentView;
  }

  @Override
  public LockScreenViewController getKeyguardController() {
    return this.keyguardController;
  }

  @Override
  public void addView(BaseViewController viewController) {
    this.activeCallbacks.put(viewController.getClass().getName(), viewController);
  }

  @Override
  public void removeView(BaseViewController viewController) {
    this.activeCallbacks.remove(viewController.getClass().getName());
  }

  @Override
  public void updateView(BaseViewController viewController) {
    this.pendingCallbacks.put(viewController.getClass().getName(), viewController);
  }

  @Override
  public void clearPendingCallbacks() {
    this.pendingCallbacks.clear();
  }

  @Override
  public Map<String, BaseViewController> getActiveCallbacks() {
    return this.activeCallbacks;
  }

  @Override
  public Handler getHandler() {
    return this.handler;
  }

  /**
   * Removes the windows through hideLockScreen(true), then hides and drops the view controller and
   * content view so the next prepareViews builds new ones. The placeholder view is kept.
   */
  @Override
  public void destroy()
  {
    hideLockScreen(true);

    if (this.keyguardController != null) {
      this.keyguardController.hide();
      this.keyguardController = null;
    }
    if (this.contentView != null) {
      this.contentView.removeAllViews();
      this.contentView = null;
    }
    if (this.danmakuView != null) {
      this.danmakuView = null;
    }
    if (this.danmakuOverlay != null) {
      this.danmakuOverlay = null;
    }

    clearPendingCallbacks();
  }

  /**
   * Only changes the params object: refresh pushes it to an attached window, or the next addView
   * uses it. Every branch sets type 2003. Immersive mode (setting on, API 19+) also sets a fixed
   * visibility value and, without a menu key, the full screen height. Otherwise non-MIUI devices
   * get visibility 1024|4 = 1028, and MIUI gets an explicit size, such as 1920 - 72 = 1848 px tall
   * by the screen width.
   */
  @Override
  @TargetApi(19)
  public void updateWindowFlags() {
    if ((LockerSettings.isInImmersiveMode()) && (Build.VERSION.SDK_INT >= 19)) {
      this.windowParams.type = 2003;
      this.windowParams.systemUiVisibility = 5639;
      if (RomChecker.hasNoMenuKey(this.context))
        this.windowParams.height = DisplayUtils.getScreenHeight(this.context);
    }
    else {
      this.windowParams.type = 2003;
      if (!RomChecker.isMiui(this.context)) {
        this.windowParams.systemUiVisibility = 1024;
        this.windowParams.systemUiVisibility |= 4;
        if (RomChecker.hasNoMenuKey(this.context)) {
          this.windowParams.height = -1;
        }
      } else {
        this.windowParams.height = (DisplayUtils.getScreenHeight(this.context) - DisplayUtils.getStatusBarHeight(this.context));
        this.windowParams.width = DisplayUtils.getScreenWidth(this.context);
      }
    }
  }

  public void setMonitoring(boolean enable) {
    if (enable)
      startMonitoring();
    else
      stopMonitoring();
  }

  @Override
  public void setSensorEnabled(boolean enable)
  {
    if (enable) {
      registerSensor();
    } else {
      unregisterSensor();
    }
  }

  /**
   * Acts only when the value changes. Enabling restarts the relockRunnable delay from now;
   * disabling leaves already queued callbacks in place.
   */
  @Override
  public void setRelockEnabled(boolean relockEnabled) {
    if (this.relockEnabled != relockEnabled) {
      this.relockEnabled = relockEnabled;
      if (relockEnabled) {
        getHandler().removeCallbacks(this.relockRunnable);
        getHandler().postDelayed(this.relockRunnable, this.relockDelay);
      }
    }
  }

  private void startMonitoring()
  {
    registerSensor();
    this.screenMonitor.startListening(this.screenStateListener);
  }

  private void stopMonitoring() {
    unregisterSensor();
    this.screenMonitor.stopListening();
    this.unlocked = false;
  }

  /**
   * Registers only while LOCKED, not already registered and with isAccelerometerEnabled on, and
   * turns on scrolling in the view controller at the same time. An exception is printed and leaves
   * sensorRegistered false.
   */
  private void registerSensor() {
    if ((this.sensorManager != null) && (!this.sensorRegistered) && (this.lockState.getState() == LockScreenController.LockState2.LOCKED))
    {
      try
      {
        if (LockerSettings.isAccelerometerEnabled())
        {
          if (keyguardController != null) {
            this.keyguardController.setScrollingEnabled(true);

          }

          this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(1), 2);
          this.sensorRegistered = true;
        }
      } catch (Exception localException) {
        localException.printStackTrace();
      }
    }
  }

  /**
   * Mirrors registerSensor and turns scrolling off again.
   */
  private void unregisterSensor() {
    if ((this.sensorManager != null) && (this.sensorRegistered)) {
      try {
        if (LockerSettings.isAccelerometerEnabled())
        {
          this.sensorManager.unregisterListener(this.sensorListener);
          this.sensorRegistered = false;

          if (this.keyguardController != null)
            this.keyguardController.setScrollingEnabled(false);
        }
      } catch (Exception localException) {
        localException.printStackTrace();
      }
    }
  }

  final void handleScreenWake(boolean screenOn)
  {
  }

  public boolean isUnlockAnimating() {
    return this.unlockAnimating;
  }

  /**
   * Starts the fade and reports UNLOCKED to the view controller. It plays the unlock sound unless
   * silent, clears the image memory cache (initialising the loader first if needed), and stops
   * fingerprint and location. The windows stay attached until the fade ends.
   */
  @Override
  public void onUnlock(Activity activity, boolean silent)
  {
    LogUtil.debug("unlock");
    animateUnlock(activity);

    if (keyguardController != null) {
      keyguardController.onLockStateChanged(LockScreenController.LockState2.UNLOCKED);
    }

    // The context must be the NiceLockApplication instance here, or the cast throws.
    if ((LockerSettings.isLockSoundOn()) && (!silent)) {
      ((NiceLockApplication) this.context).getSoundPlayer().playSound(2, 0);
    }

    if (!ImageLoader.getInstance().isInited()) {
      ImageLoaderHelper.initImageLoader(this.context);
    }
    ImageLoader.getInstance().clearMemoryCache();

    if (this.fingerprintAvailable) {
      stopFingerprint();
    }

    stopLocation();
  }

  /**
   * Hides the windows but keeps the views (releaseViews false) so a later show reattaches them
   * without rebuilding; the activity goes to the back without finishing.
   */
  @Override
  public void pause(Activity activity)
  {
    hideLockScreen(false);

    if (activity != null) {
      activity.moveTaskToBack(false);
    }

    if (keyguardController != null)
      this.keyguardController.onLockStateChanged(LockScreenController.LockState2.PAUSED);
  }

  @Override
  public void show() {
    showLockScreen();
  }

  /**
   * False after destroy nulls the view as well as while the window is detached.
   */
  @Override
  public boolean isShowing() {
    return (this.contentView != null) && (this.contentView.getParent() != null);
  }

  /**
   * Applies the current window settings again to the attached content window.
   */
  @Override
  public void refresh() {
    updateWindowFlags();
    if (isShowing()) {
      this.windowManager.updateViewLayout(this.contentView, this.windowParams);
    }
  }

  /**
   * Ignores events without a notification or while the view controller is absent or hidden. An
   * added notification with the screen on only restarts the timers. With the screen off and a wake
   * setting on, it latches wakeOnNotify and then either posts wakeRunnable after 500 ms, when the
   * proximity monitor already listens and unlocked is false, or starts that monitor.
   */
  @Override
  public void dispatchNotificationEvent(NotificationEvent event)
  {
    if ((event.notification == null) || (this.keyguardController == null) || (!this.keyguardController.isShowing())) {
      return;
    }

    if (event.action == NotificationEvent.NotificationAction.ADD) {
      this.keyguardController.addNotification(event.notification);

      if (this.powerManager.isScreenOn()) {
        scheduleRelock(true);
      }
      else if (LockerSettings.isWakeUpScreenWhenReceiveMsg() || LockerSettings.isSmartWakeUpScreenIfHasMsg()) {
        if (!this.wakeOnNotify) {
          this.wakeOnNotify = event.notification.needWakeUpScreen();
        }

        if ((this.screenMonitor.isListening()) && (!this.unlocked))
        {
          getHandler().postDelayed(this.wakeRunnable, 500L);
        } else {
          this.screenMonitor.startListening(this.screenStateListener);
        }

      }

    }
    else if (event.action == NotificationEvent.NotificationAction.REMOVE)
      this.keyguardController.removeNotification(event.notification);
  }

  @Override
  public void dispatchIntTriple(IntTriple event)
  {
    if (this.keyguardController != null)
      this.keyguardController.onIntTriple(event);
  }

  /**
   * Receives screen broadcasts as action strings. SCREEN_ON while LOCKED starts location, timers
   * and monitoring, plus fingerprint unless the system keyguard is up. SCREEN_OFF stops
   * monitoring, fingerprint and location, locks if not locked, releases the wake lock and re-arms
   * the timers. Each event is then passed to the view controller and danmaku view.
   */
  @Override
  public void dispatchTextEvent(TextEvent textEvent)
  {
    if ("android.intent.action.SCREEN_ON".equals(textEvent.text)) {
      if (this.lockState.getState() == LockScreenController.LockState2.LOCKED) {
        requestLocation();
        scheduleRelock(true);
        setMonitoring(true);
        if (this.fingerprintAvailable)
        {
          // True while the system keyguard is shown, so identification waits for USER_PRESENT.
          if (((KeyguardManager)this.context.getSystemService("keyguard")).inKeyguardRestrictedInputMode())
          {
            this.unlockOnUserPresent = true;
          }
          else
          {
            this.unlockOnUserPresent = false;
            startFingerprint();
          }
        }
      }
    } else if ("android.intent.action.SCREEN_OFF".equals(textEvent.text)) {
      setMonitoring(false);
      getHandler().removeCallbacks(this.relockRunnable);
      getHandler().removeCallbacks(this.timeoutRunnable);
      if (this.lockState.getState() != LockScreenController.LockState2.LOCKED) {
        // Locking on screen off also clears the static alarm-ringing flag.
        this.lockState.lock();
        AlarmReceiver.alarmRinging = false;
      }

      KeyguardHelper.onScreenOff(this.lockState.getContext());
      scheduleRelock(true);
      this.wakeOnNotify = false;

      if (this.wakeLock.isHeld()) {
        this.wakeLock.release();
      }
      if (this.fingerprintAvailable) {
        stopFingerprint();
      }
      stopLocation();
    }
    else if (("android.intent.action.USER_PRESENT".equals(textEvent.text)) && (this.unlockOnUserPresent)) {
      startFingerprint();
    }
    if (this.keyguardController != null) {
      this.keyguardController.onScreenStateEvent(textEvent);
    }
    if (this.danmakuView != null)
      this.danmakuView.onScreenEvent(textEvent);
  }

  /**
   * Fades contentView alpha from 1 to 0 over 360 ms; UnlockAnimatorListener hides the windows at
   * the end. With no content view nothing animates, so the windows are not hidden from here.
   */
  private void animateUnlock(Activity activity)
  {
    LogUtil.debug("animateUnlock");
    if (this.contentView != null) {
      getHandler().removeCallbacks(this.proximityRunnable);
      ValueAnimator uiSettingsAnimator = ValueAnimator.ofFloat(new float[] { 1.0F, 0.0F });

      uiSettingsAnimator.setDuration(360L);
      uiSettingsAnimator.addUpdateListener(new AlphaAnimatorUpdater(this));
      uiSettingsAnimator.addListener(new UnlockAnimatorListener(this, activity));
      uiSettingsAnimator.start();
    }
  }

  @Override
  public boolean isUnlocked() {
    return this.unlocked;
  }

  /**
   * b is 0..255: 128 becomes about 0.502 on each attached window. On RomChecker.isMeizu() ROMs the
   * value is also kept for hideLockScreen to write back.
   */
  @Override
  public void setBrightness(int b) {
    if (RomChecker.isMeizu()) {
      this.savedBrightness = (b / 255.0F);
    }
    setScreenBrightness(b / 255.0F);
  }

  @Override
  public void scheduleWake() {
    // A new runnable on each call, so repeated calls queue independent checks that scheduleRelock
    // does not cancel.
    getHandler().postDelayed(new ScreenOffWakeRunnable(this), 500L);
  }

  final void acquireWakeLock() {
    // Timed acquire: the lock is released by the system after 5000 ms.
    this.wakeLock.acquire(5000L);
  }

  /**
   * Cancels a running session before starting a new one. The flag is set before startIdentify and
   * cleared again if that throws IllegalStateException.
   */
  public void startFingerprint() {
    if (this.fingerprintListening)
      try {
        if (this.fingerprintManager != null) {
          this.fingerprintManager.cancelIdentify();
        }
      } catch (IllegalStateException localIllegalStateException) {
        localIllegalStateException.printStackTrace();
      }
    try
    {
      this.fingerprintListening = true;
      if (this.fingerprintManager != null) {
        this.fingerprintManager.startIdentify(this.identifyListener);
      }
    } catch (IllegalStateException localIllegalStateException1) {
      this.fingerprintListening = false;
    }
  }

  /**
   * Does nothing unless a session is marked running; the flag is cleared before the cancel is
   * attempted.
   */
  public void stopFingerprint() {
    if (this.fingerprintListening) {
      this.fingerprintListening = false;
      try {
        if (this.fingerprintManager != null)
          this.fingerprintManager.cancelIdentify();
      }
      catch (IllegalStateException localIllegalStateException) {
        localIllegalStateException.printStackTrace();
      }
    }
  }

  /**
   * Requests location only when the danmaku group setting contains "G:". The proxy is created
   * lazily and destroyed by stopLocation, so a screen-on after an unlock or screen off builds a
   * new one.
   */
  private void requestLocation() {
    String str = AppSettings2.getDanmakuGroup();
    if ((!TextUtils.isEmpty(str)) && (str.contains("G:"))) {
      if (this.locationManager == null)
      {
        this.locationManager = LocationManagerProxy.getInstance(this.context);
      }

      this.locationManager.requestLocationData("lbs", -1L, 50.0F, this);
    }
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation)
  {
    if (aMapLocation != null)
      LogUtil.info("KeyguardViewController", "aMapLocation.getAMapException().getErrorCode() = " + aMapLocation.getAMapException().getErrorCode());
    // Only error code 0 is used: the fix is stored as "lat,lng", e.g. "31.23,121.47", with the
    // city, and is passed to the danmaku view.
    if ((aMapLocation != null) && (aMapLocation.getAMapException().getErrorCode() == 0)) {
      Double latitude = Double.valueOf(aMapLocation.getLatitude());
      Double longitude = Double.valueOf(aMapLocation.getLongitude());

      LogUtil.info("KeyguardViewController", "onLocationChanged aMapLocation = " + aMapLocation);

      AppSettings2.setLastLocation(latitude + "," + longitude);
      AppSettings2.setLastLocationCity(aMapLocation.getCity());
      if (this.danmakuView != null)
        this.danmakuView.onLocationUpdated(aMapLocation);
    }
  }

  /**
   * Removes this listener, destroys the proxy and nulls it so requestLocation creates a fresh one.
   */
  private void stopLocation() {
    if (this.locationManager != null) {
      this.locationManager.removeUpdates(this);
      this.locationManager.destroy();
      this.locationManager = null;
    }
  }

  @Override
  public void onLocationChanged(Location location)
  {
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras)
  {
  }

  @Override
  public void onProviderEnabled(String provider)
  {
  }

  @Override
  public void onProviderDisabled(String provider)
  {
  }

  @Override
  public void showNotification(Notification notification)
  {
    LockerSettings.isWakeUpScreenWhenReceiveMsg();
    LockPolicyUtils.isPasswordRequired();

    // keyguardController must be set, as after a show; destroy leaves it null.
    this.keyguardController.onRedPacket(notification);

  }
}
