/*
 * Drives a lock screen quick-settings panel. At view creation it reads the current state of Wi-Fi,
 * airplane mode, mobile data, Bluetooth, auto brightness, ringer mode and GPS, then paints each
 * toggle's icon and ripple. It caches most of those states so that later broadcasts, or messages
 * from the status handler, change the UI and show a toast only when a value really differs. Clicks
 * go to small listener objects bound in bindListeners, and launches are handed to the host through
 * PanelListener instead of being started here, except on one camera path. A booster widget loads
 * and refreshes on a single background executor and animates its percentage through a weakly held
 * main-looper handler. Subclasses fill in layout-specific parts through onViewInflated, initData,
 * initListeners and getRowOffset.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.SettingSmartStartAppsActivity;
import com.drarivo.suite.lockscreen.adapter.style.PagedAdapter;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.CameraWatcher;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelBrightnessView;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelTouchView;
import com.drarivo.suite.lockscreen.view.custom.MenuContract;
import com.drarivo.suite.lockscreen.view.custom.OverlayDialog;
import com.drarivo.suite.lockscreen.view.custom.OverlayWindow;
import com.drarivo.ui.arcview.ArcFullView;
import com.drarivo.ui.circularprogressbar.CircularProgressBar;
import com.drarivo.ui.fragment.BaseFragment;
import com.drarivo.ui.rippleview.ZMRippleView;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.AirplaneMode;
import com.garvinex.suite.utils.device.BluetoothToggle;
import com.garvinex.suite.utils.device.BrightnessControl;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.garvinex.suite.utils.device.GpsStatus;
import com.garvinex.suite.utils.device.MobileDataManager;
import com.garvinex.suite.utils.device.RingerStatus;
import com.garvinex.suite.utils.device.RomChecker;
import com.garvinex.suite.utils.device.TorchFlasher;
import com.garvinex.suite.utils.device.WifiStatus;
import com.garvinex.suite.utils.format.FileSizeFormatter;
import com.garvinex.suite.utils.process.RunningProcess;
import com.garvinex.suite.utils.ui.ResourceIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses must also assign fastLaunchAdapter before bindListeners runs, because it is
 * dereferenced there and nothing in this class creates it.
 */
public abstract class ControlPanelFragment extends BaseFragment {

    public static final String TAG = ControlPanelFragment.class.getSimpleName();

    /**
     * Created on the thread that constructs the fragment. It is also the callback handler handed
     * to BrightnessObserver, so brightness changes are delivered on that thread's looper.
     */
    private Handler mainHandler = new Handler();

    private RelativeLayout boosterBox;

    protected LinearLayout promoteBox;
    protected ImageView promoteImage;
    protected TextView promoteText;

    protected SeekBar brightnessSeekBar;
    protected TextView wallpaperText;
    protected TextView layoutText;
    protected TextView boosterText;
    protected TextView settingsText;
    private TextView wallpaperRandomText;
    private TextView noteText;
    /**
     * Keeps the last wallpaper-random bubble so dismissWallpaperRandomTip can close it. Each new
     * bubble replaces the reference.
     */
    private OverlayWindow tipWindow;

    /**
     * Falls back to a main-looper handler only when the field is null, so callers always receive a
     * usable handler.
     */
    protected Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Host callbacks. Within this class only onLaunchIntent (through notifyPanelListener),
     * onDismiss (camera path) and getPlayingMusicPackageName (booster filtering) are called. Every
     * call site checks panelListener for null first.
     */
    public interface PanelListener {

        void onDismiss();

        void onSlide(float yPercent);

        void onLaunchIntent(Intent intent);

        void onExpand();

        void onCollapse();

        String getPlayingMusicPackageName();
    }

    public ControlPanelFragment() {
    }

    /**
     * The panels are built without a FragmentManager, so the context is the one they were
     * inflated with.
     */
    @Override
    public Context getContext() {
        return getHostContext();
    }

    /**
     * Runs once per show. The app list and status thread come first, then the booster counters and
     * flags are reset, and initData is called last so a subclass sees fresh state.
     */
    @Override
    public void onStart() {
        // Reset on every start. onDestroy is the only place in this class that sets it to true.
        destroyed = false;
        loadFastLaunchApps();
        startBackgroundThread();
        BusProvider.getBus().register(this);
        // Booster bookkeeping starts over on each show. startTime records when this show began.
        boosterReady = false;
        boosterCounter = 0;
        startTime = System.currentTimeMillis();
        resetFlags();
        initData();
    }

    /**
     * 加载快速启动app
     */
    private void loadFastLaunchApps() {
        // Rebuilt from scratch each time, so apps that were removed from the settings list or
        // uninstalled drop out.
        fastLaunchApps.clear();
        List packages = AppSettings2.getSmartStartAppList();
        for (int i = 0; i < packages.size(); i++) {
            String pkgName = (String) packages.get(i);
            // "camera" and "dial" are pseudo-entries rather than packages, so they skip the
            // installed check. Any other name is kept only if PackageUtils reports it as
            // installed.
            if (("camera".equals(pkgName)) || ("dial".equals(pkgName)) || PackageUtils.isAppInstalled(
                    getContext(), pkgName)) {
                ((List) fastLaunchApps).add(packages.get(i));
            }
        }

        // The "add" entry is appended only while fewer than 12 entries survive. For example, 11
        // installed apps give 12 entries ending in "add", while 12 or more apps give no "add"
        // entry at all.
        if (fastLaunchApps.size() < 12) {
            fastLaunchApps.add("add");
        }
    }

    /**
     * Overridable so a subclass can inflate a different panel layout with the same view ids.
     */
    protected int getLayoutId() {
        return R.layout.keyguard_control_panel_view;
    }

    private ControlPanelBrightnessView brightnessSeekBarBox;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // When the container is non-null, this two-argument inflate attaches the layout and
        // returns the container itself, so every lookup below searches the container.
        View rootView = inflater.inflate(getLayoutId(), container);
        brightnessSeekBarBox = (ControlPanelBrightnessView) rootView
                .findViewById(R.id.control_panel_brightness_seekBar_box);
        silentBox = (RelativeLayout) rootView.findViewById(R.id.control_panel_silent_box);
        silentBox.setVisibility(View.VISIBLE);
        bluetoothBox = (RelativeLayout) rootView.findViewById(R.id.control_panel_bluetooth_box);
        bluetoothBox.setVisibility(View.VISIBLE);
        firstRow = (LinearLayout) rootView.findViewById(R.id.control_panel_first_row_view);
        secondRow = (LinearLayout) rootView.findViewById(R.id.control_panel_second_row_view);
        shadowBottomBox = (RelativeLayout) rootView
                .findViewById(R.id.control_panel_shadow_bottom_box);
        fastLaunchRootBox = (RelativeLayout) rootView
                .findViewById(R.id.control_panel_fast_launch_root_box);
        fastLaunchBox = (LinearLayout) rootView.findViewById(R.id.control_panel_fast_launch_box);
        fastLaunchContentBox = (LinearLayout) rootView
                .findViewById(R.id.control_panel_fast_launch_content_box);
        switchBox = (RelativeLayout) rootView.findViewById(R.id.control_panel_switch_box);
        fastLaunchClickBox = (LinearLayout) rootView
                .findViewById(R.id.control_panel_fast_launch_click_box);
        wallpaperRandomText = (TextView) rootView.findViewById(
                R.id.control_panel_wallpaper_random_text);
        noteText = (TextView) rootView.findViewById(R.id.control_panel_note_text);

        wifiRipple = (ZMRippleView) rootView.findViewById(R.id.control_panel_wifi_rippleView);
        wifiImage = (ImageView) rootView.findViewById(R.id.control_panel_wifi_imgView);
        wifiImage.setSelected(false);

        wifiStatus = new WifiStatus(getContext());
        // The cached wifiOn is what dispatchStateIntent compares against. The same pattern is used
        // for airplaneOn, mobileDataOn, bluetoothState, brightnessMode and gpsOn below.
        wifiOn = wifiStatus.isEnabled();
        if (wifiStatus.isEnabled()) {
            wifiImage.setImageResource(R.drawable.control_wifi_on);
            wifiRipple.showRipple();
        } else {
            wifiImage.setImageResource(getDrawableId("control_wifi_off"));
            wifiRipple.hideRipple();
        }

        airplaneBox = (RelativeLayout) rootView
                .findViewById(R.id.control_panel_airplane_box);
        virtualRoomFirstBox = (RelativeLayout) rootView
                .findViewById(R.id.control_panel_virtual_room_first_box);

        airplaneImage = (ImageView) rootView.findViewById(R.id.control_panel_airplane_imgView);
        airplaneRipple = (ZMRippleView) rootView
                .findViewById(R.id.control_panel_airplane_rippleView);
        airplaneMode = new AirplaneMode(getContext());
        airplaneOn = airplaneMode.isAirplaneModeOn();
        if (airplaneMode.isAirplaneModeOn()) {
            airplaneImage.setImageResource(R.drawable.control_airplanemode_on);
            airplaneRipple.showRipple();
        } else {
            airplaneImage.setImageResource(getDrawableId("control_airplanemode_off"));
            airplaneRipple.hideRipple();
        }

        // When the first RomChecker test holds and the API level is 17 or higher, the airplane
        // toggle is hidden and the virtual-room box takes its place. Everywhere else the
        // virtual-room box is hidden.
        if (RomChecker.isMeizu() && Build.VERSION.SDK_INT > 16) {
            airplaneBox.setVisibility(View.GONE);
            virtualRoomFirstBox.setVisibility(View.VISIBLE);
        } else {
            virtualRoomFirstBox.setVisibility(View.GONE);
        }

        mobileDataRipple = (ZMRippleView) rootView
                .findViewById(R.id.control_panel_ripple_mobile_data_rippleView);
        mobileDataImage = (ImageView) rootView
                .findViewById(R.id.control_panel_ripple_mobile_data_imgView);
        mobileDataImage.setSelected(false);
        mobileDataManager = new MobileDataManager(getContext());
        mobileDataOn = mobileDataManager.isMobileDataEnabled();
        // The icon shows "on" only when data is enabled, airplane mode is off and a SIM is
        // present. mobileDataOn still caches only the raw enabled flag.
        if (mobileDataManager.isMobileDataEnabled() && !airplaneMode.isAirplaneModeOn()
                && mobileDataManager.hasSim()) {
            mobileDataImage.setImageResource(R.drawable.control_data_flow_on);
            mobileDataRipple.showRipple();
        } else {
            mobileDataImage.setImageResource(getDrawableId("control_data_flow_off"));
            mobileDataRipple.hideRipple();
        }

        flashlightImage = (ImageView) rootView.findViewById(R.id.control_panel_flashlight_imgView);
        flashlightImage.setSelected(false);
        flashlightRipple = (ZMRippleView) rootView
                .findViewById(R.id.control_panel_flashlight_rippleView);
        // Always starts off. setFlashlightController repaints the icon once a controller reports
        // whether the torch is open.
        flashlightImage.setImageResource(getDrawableId("control_flashlight_off"));
        flashlightRipple.hideRipple();

        bluetoothImage = (ImageView) rootView.findViewById(R.id.control_panel_bluetooth_imgView);
        bluetoothImage.setSelected(false);
        bluetoothRipple = (ZMRippleView) rootView
                .findViewById(R.id.control_panel_ripple_bluetooth_rippleView);
        bluetoothToggle = new BluetoothToggle(getContext());
        bluetoothState = bluetoothToggle.getState();
        // Only STATE_OFF paints the off icon. Turning-on and turning-off states are drawn as on.
        if (bluetoothToggle.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothImage.setImageResource(getDrawableId("control_bluetooth_off"));
            bluetoothRipple.hideRipple();
        } else {
            bluetoothImage.setImageResource(R.drawable.control_bluetooth_on);
            bluetoothRipple.showRipple();
        }

        brightnessBox = (RelativeLayout) rootView.findViewById(R.id.control_panel_brightness_box);

        autoBrightnessImage = (ImageView) rootView
                .findViewById(R.id.control_panel_auto_brightness_imageView);
        autoBrightnessRipple = (ZMRippleView) rootView
                .findViewById(R.id.control_panel_auto_brightness_rippleView);
        brightnessControl = new BrightnessControl(getContext());
        // A one-shot flag: when set, the next mode change handled by refreshBrightness updates the
        // icon but skips its toast.
        suppressBrightnessToast = false;
        brightnessMode = brightnessControl.getBrightnessMode();
        // Only the manual mode counts as off. Any other value returned by getBrightnessMode is
        // drawn as automatic.
        if (brightnessControl.getBrightnessMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
            autoBrightnessImage.setImageResource(getDrawableId("control_autoluminance_off"));
            autoBrightnessRipple.hideRipple();
        } else {
            autoBrightnessImage.setImageResource(R.drawable.control_autoluminance_on);
            autoBrightnessRipple.showRipple();
        }
        // Registered here for every created view and unregistered in onDestroy. Both the
        // brightness value URI and the brightness mode URI are watched.
        brightnessObserver = new BrightnessObserver(getHandler());
        brightnessObserver.registerObserver();
        brightnessSeekBar = (SeekBar) rootView
                .findViewById(R.id.control_panel_brightness_seekBar);
        // Deferred with post, so the updater runs from the seek bar's message queue after the
        // current inflation pass instead of inline.
        brightnessSeekBar.post(new BrightnessThumbUpdater(this));

        silentImage = (ImageView) rootView.findViewById(R.id.control_panel_silent_imgView);
        silentRipple = (ZMRippleView) rootView.findViewById(R.id.control_panel_silent_rippleView);
        ringerStatus = new RingerStatus(getContext());
        // The silent toggle always shows its ripple. Its state is expressed only through the image
        // and the ripple color.
        silentRipple.showRipple();

        // Three mappings follow. On the ROMs matched by this RomChecker test, any mode other than
        // normal is drawn as silence. On API 21 or higher (excluding the other RomChecker match),
        // any mode other than normal is drawn as vibrate. Elsewhere silent, normal and vibrate
        // each get their own icon.
        if (RomChecker.isMiuiV6OrV7(getContext()) || RomChecker.isMiuiV7(getContext())) {
            if (ringerStatus.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                silentImage.setImageResource(R.drawable.control_phonesound);
                silentRipple.setRippleColor(getColorId("control_panel_phone_sound_color"));
            } else{
                silentImage.setImageResource(R.drawable.control_silence);
                silentRipple.setRippleColor(getColorId("control_panel_silent_color"));
            }
        } else if (Build.VERSION.SDK_INT >= 21 && !RomChecker.isSamsungLollipop()) {
            if (ringerStatus.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                silentImage.setImageResource(R.drawable.control_phonesound);
                silentRipple.setRippleColor(getColorId("control_panel_phone_sound_color"));
            } else {
                silentImage.setImageResource(R.drawable.control_shake_on);
                silentRipple.setRippleColor(getColorId("control_panel_shake_color"));
            }
        } else {
             if (ringerStatus.getRingerMode() == AudioManager.RINGER_MODE_SILENT ) {
                 silentImage.setImageResource(R.drawable.control_silence);
                 silentRipple.setRippleColor(getColorId("control_panel_silent_color"));
            } else if (ringerStatus.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    silentImage.setImageResource(R.drawable.control_phonesound);
                    silentRipple.setRippleColor(getColorId("control_panel_phone_sound_color"));
            } else {
                 silentImage.setImageResource(R.drawable.control_shake_on);
                 silentRipple.setRippleColor(getColorId("control_panel_shake_color"));
             }
        }

        gpsBox = (RelativeLayout) rootView.findViewById(R.id.control_panel_gps_box);
        gpsImage = (ImageView) rootView.findViewById(R.id.control_panel_gps_imgView);
        gpsRipple = (ZMRippleView) rootView.findViewById(R.id.control_panel_gps_rippleView);
        gpsStatus = new GpsStatus(getContext());
        gpsOn = gpsStatus.isEnabled();
        if (gpsStatus.isEnabled()) {
            gpsImage.setImageResource(R.drawable.control_gps_on);
            gpsRipple.showRipple();
        } else {
            gpsImage.setImageResource(getDrawableId("control_gps_off"));
            gpsRipple.hideRipple();
        }

        wallpaperText = (TextView) rootView.findViewById(R.id.control_panel_wallpaper);
        layoutText = (TextView) rootView.findViewById(R.id.control_panel_layout);
        boosterText = (TextView) rootView.findViewById(R.id.control_panel_booster);
        settingsText = (TextView) rootView.findViewById(R.id.control_panel_settings);

        promoteText = (TextView) rootView.findViewById(R.id.control_panel_promote_text);
        promoteImage = (ImageView) rootView.findViewById(R.id.control_panel_promote_img);
        promoteBox = (LinearLayout) rootView.findViewById(R.id.control_panel_promote_box);
        promoteBox.setVisibility(View.GONE);
        //boost section
        boosterBox = (RelativeLayout) rootView.findViewById(R.id.control_panel_booster_box);

        boosterProgressBar = (CircularProgressBar) rootView.findViewById(
                R.id.control_panel_booster_circular_progressBar);
        // The bar is used as a bare progress arc: no marker, no thumb and a transparent track.
        boosterProgressBar.setMarkerEnabled(false);
        boosterProgressBar.setThumbEnabled(false);
        boosterProgressBar.setProgressBackgroundColor(Color.TRANSPARENT);

        boosterArcView = (ArcFullView) rootView
                .findViewById(R.id.control_panel_booster_arc_view);
        boosterArcView.setVisibility(View.INVISIBLE);

        boosterScore = (TextView) rootView.findViewById(R.id.control_panel_score);

        boosterRotationImage = (ImageView) rootView
                .findViewById(R.id.control_panel_booster_rotation_img);

        boosterRotationImage.setVisibility(View.GONE);
        promoteBox.setVisibility(View.VISIBLE);
        promoteImage.setImageResource(getDrawableId("control_promote_zuiapp_selector"));
        promoteText.setText(R.string.control_panel_promote_zuiapp);

        // Queued on the single booster executor, so the load runs off the UI thread and before any
        // booster refresh submitted later.
        loadBoosterInfo();

        // The subclass hook runs after every shared view is bound and its initial state painted,
        // so it can safely reposition or restyle them.
        onViewInflated(rootView);
        return rootView;
    }

    @Override
    protected void bindListeners(View rootView) {
        // Every listener object receives this fragment and forwards to it, so the toggles work
        // only after createView has bound the fields they use.
        wallpaperRandomText.setOnClickListener(new WallpaperRandomClickListener(this));
        noteText.setOnClickListener(new NoteClickListener(this));

        boosterBox.setOnClickListener(new BoosterClickListener(this, rootView));
        promoteBox.setOnClickListener(new PromoteClickListener(this));
        wallpaperText.setOnClickListener(new WallpaperSettingsClickListener(this));
        layoutText.setOnClickListener(new LayoutSettingsClickListener(this));
        settingsText.setOnClickListener(new SettingsClickListener(this));

        // Requires fastLaunchAdapter to be non-null here. A subclass has to create it, typically
        // in onViewInflated, before this method is called.
        fastLaunchAdapter.setListener(new ItemListenerDelegate(this));

        brightnessSeekBarBox.setOnDispatchTouchListener(new BrightnessTouchListener(this));

        wifiRipple.setOnViewClickListener(new WifiSwitchListener(this));

        mobileDataRipple.setOnViewClickListener(new MobileDataSwitchListener(this));

        bluetoothRipple.setOnViewClickListener(new BluetoothSwitchListener(this));

        flashlightRipple.setOnViewClickListener(new FlashLightSwitchListener(this));

        autoBrightnessRipple.setOnViewClickListener(new AutoBrightnessSwitchListener(this));

        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));

        // The silent toggle uses a plain click listener, while the other ripples use
        // setOnViewClickListener.
        silentRipple.setOnClickListener(new SilentModeClickListener(this));

        airplaneRipple.setOnViewClickListener(new AirplaneModeListener(this));

        gpsRipple.setOnViewClickListener(new GpsToggleListener(this));

        // Registered after all click handlers. initListeners then lets the subclass add its own
        // handlers last.
        registerLayoutListener();
        initListeners();
    }

    protected void registerLayoutListener() {
        firstRow.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewHeightListener(this));
    }

    /**
     * Handles one fast-launch entry. Pseudo-entries build their own intents, a camera click may
     * start the camera directly, and any other name is launched by package.
     */
    public void onFastLaunchClick(String packageName) {

        // Taps that ClickThrottle treats as too rapid are dropped before any analytics or launch.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("packageName", packageName);
        // Every accepted tap is logged with the tapped entry's name, including the "add", "dial"
        // and "camera" pseudo-entries.
        MobclickAgent.onEvent(getContext(), "ControlPanelClickFastLaunch", map);

        if ("add".equals(packageName)) {
            Intent intent = new Intent(getContext(), SettingSmartStartAppsActivity.class);
            intent.putExtra("extra_add", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // IntentFlagUtils adds further context-dependent flags on top of NEW_TASK and
            // NO_ANIMATION, which are needed because the panel's context may not be an activity.
            IntentFlagUtils.addFlags(getContext(), intent);
            notifyPanelListener(intent);
        } else if ("dial".equals(packageName)) {
            Intent localIntent = new Intent(Intent.ACTION_DIAL);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            IntentFlagUtils.addFlags(getContext(), localIntent);
            notifyPanelListener(localIntent);
        } else if ("camera".equals(packageName)) {
            // Submitted to the same single-thread executor as the booster tasks, so it runs only
            // after any booster work already queued.
            executor.execute(new ReleaseStateRunnable(this));

            CameraWatcher cameraWatcher = new CameraWatcher(getContext());

            // Direct path: the fragment starts the camera itself, schedules the watcher's hide and
            // watch steps, pauses the lock state manager, and only then asks the host to dismiss.
            // The fallback below dismisses first and then hands the intent to the host.
            if (PackageUtils.canStartCameraDirectly(getContext(), false)) {
                Intent intent = cameraWatcher.createCameraIntent();
                getContext().startActivity(intent);
                cameraWatcher.scheduleHide();
                cameraWatcher.scheduleWatch(intent);
                ((NiceLockApplication) getContext().getApplicationContext()).getLockStateManager()
                        .pause();

                if (panelListener != null) {
                    panelListener.onDismiss();
                }
            } else {
                if (panelListener != null) {
                    panelListener.onDismiss();
                }

                notifyPanelListener(cameraWatcher.createCameraIntent());
            }
        } else {
            // getLaunchIntentForPackage returns null for a package with no launch activity, and
            // that value is handed to the host as it is.
            notifyPanelListener(getContext().getPackageManager()
                    .getLaunchIntentForPackage(packageName));
        }
    }

    protected MenuContract flashlightController;

    /**
     * A null controller leaves the icon off and registers no gesture listener. A non-null
     * controller gets torchListener, which onDestroy removes again.
     */
    public void setFlashlightController(MenuContract controller) {
        flashlightController = controller;
        if (flashlightController != null && flashlightController.isOpened()) {
            flashlightImage.setImageResource(R.drawable.control_flashlight_on);
            flashlightRipple.showRipple();
        } else {
            flashlightImage.setImageResource(getDrawableId("control_flashlight_off"));
            flashlightRipple.hideRipple();
        }
        if (flashlightController != null) {
            flashlightController.setGestureListener(torchListener);
        }
    }

    protected boolean boosterStarted;
    protected boolean boosterAnimating;
    protected boolean boosterFinished;
    protected boolean boosterCancelled;

    /**
     * Called from onStart so every show begins with no booster run marked as started, animating,
     * finished or cancelled.
     */
    protected void resetFlags() {
        boosterStarted = false;
        boosterAnimating = false;
        boosterFinished = false;
        boosterCancelled = false;
    }

    public void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    protected PanelListener panelListener;

    /**
     * Default no-op hooks. Subclasses override them to react to panel visibility and state
     * changes.
     */
    public void onPanelShown() {
    }

    public boolean isPanelOpaque() {
        return false;
    }

    public void onPanelStateChanged(int state, boolean hideTitleBar) {
    }

    public ControlPanelTouchView.ScrollController touchListener;

    public void setTouchListener(ControlPanelTouchView.ScrollController touchListener) {
        this.touchListener = touchListener;
    }


    /**
     * Created during field initialization with this fragment, so it exists before any controller
     * is attached.
     */
    private TorchFlasher.TorchListener torchListener = new FlashlightStateListener(this);

    /**
     * statusThread is nulled in onDestroy, so a start after destruction skips the thread.
     */
    private void startBackgroundThread() {
        if (statusThread != null) {
            statusThread.start();
        }
    }

    boolean mobileDataOn;
    long mobileDataTime;

    /**
     * Reads the live enabled state rather than mobileDataOn, so it repaints and toasts on every
     * call. Any exception from the manager or the views is swallowed.
     */
    final void refreshMobileData() {
        try {
            if (mobileDataManager != null) {
                if (mobileDataManager.isMobileDataEnabled()) {
                    mobileDataImage.setImageResource(R.drawable.control_data_flow_on);
                    mobileDataImage.setSelected(false);
                    mobileDataRipple.showRipple();
                    ToastUtils.showToast(R.string.control_panel_mobile_data_opened);
                } else {
                    mobileDataImage.setImageResource(getDrawableId("control_data_flow_off"));
                    mobileDataRipple.releaseRipple();
                    mobileDataImage.setSelected(false);
                    ToastUtils.showToast(R.string.control_panel_mobile_data_closed);
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public int getFirstRow() {
        return rowSlot;
    }

    public int getSecondRow() {
        return rowSlot;
    }

    public int getWallpaperRow() {
        return wallpaperRow;
    }

    public int getThirdRow() {
        return thirdRow;
    }

    boolean destroyed;

    public int rowCount;

    // Box heights measured by the fold and rainbow panels' layout listeners, and their one-shot
    // analytics flags.
    public int firstBoxHeight;
    public int secondBoxHeight;
    public int partOpenOffset;
    protected boolean openReported;
    protected boolean closedReported;
    protected boolean smartStartReported;

    /**
     * Turns a status message code into a synthetic broadcast intent and re-runs the matching check
     * with isForce set. The GPS code deliberately does nothing here, and unknown codes are
     * ignored.
     */
    void handleStatusChange(int what) {
        if (what == MSG_WIFI_STATUS_CHANGE) {
            Intent intent = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION);
            dispatchStateIntent(intent, true);
        } else if (what == MSG_RINGER_STATUS_CHANGE) {
            Intent intent = new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION);
            dispatchStateIntent(intent, true);
        } else if (what == MSG_GPS_STATUS_CHANGE) {
            //Do Nothing.GPS状态被广播监听。
        } else if (what == MSG_BLUEOOTH_STATUS_CHANGE) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
            dispatchStateIntent(intent, true);
        } else if (what == MSG_BRIGHTNESS_CHANGE) {
            refreshBrightness();
        } else if (what == MSG_AIRPLANE_STATUS_CHANGE) {
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            dispatchStateIntent(intent, true);
        }
    }

    /**
     * Entry point for real broadcasts. These pass isForce as false, which only matters for ringer
     * toasts on API 16 and lower.
     */
    public void handleStateIntent(final Intent intent) {
        dispatchStateIntent(intent, false);
    }

    /**
     * Each branch reads the live state, cancels the pending status message for that toggle, and
     * repaints and toasts only if the state differs from the cached value. Each branch returns
     * early when its helper was never created.
     */
    private void dispatchStateIntent(Intent intent, boolean isForce) {
        if (intent.getAction().matches(BluetoothAdapter.ACTION_STATE_CHANGED)
                || intent.getAction().matches(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
            if (bluetoothToggle == null)
                return;
            int state = bluetoothToggle.getState();
            // Any queued recheck for Bluetooth is dropped, because this broadcast has already
            // delivered the state it was waiting for.
            fragmentHandler.removeMessages(MSG_BLUEOOTH_STATUS_CHANGE);
            // Intermediate states (turning on or off) neither update bluetoothState nor repaint,
            // so the next ON or OFF reading still counts as a change.
            if (bluetoothState != state) {
                if (state == BluetoothAdapter.STATE_ON) {
                    bluetoothState = state;
                    bluetoothImage.setImageResource(R.drawable.control_bluetooth_on);
                    bluetoothImage.setSelected(false);
                    bluetoothRipple.showRipple();
                    ToastUtils.showToast(R.string.control_panel_bluetooth_opened);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    bluetoothState = state;
                    bluetoothImage.setImageResource(getDrawableId("control_bluetooth_off"));
                    bluetoothImage.setSelected(false);
                    ToastUtils.showToast(R.string.control_panel_bluetooth_closed);
                    bluetoothRipple.releaseRipple();
                }
            }

        } else if (intent.getAction().matches(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
            if (airplaneMode == null)
                return;
            boolean airplaneModeOn = airplaneMode.isAirplaneModeOn();
            fragmentHandler.removeMessages(MSG_AIRPLANE_STATUS_CHANGE);
            if (airplaneOn != airplaneModeOn) {
                airplaneOn = airplaneModeOn;
                if (airplaneModeOn) {
                    airplaneImage.setImageResource(R.drawable.control_airplanemode_on);
                    airplaneRipple.showRipple();
                    ToastUtils.showToast(R.string.control_panel_airplane_opened);
                    // Mobile data follows airplane mode. When data is enabled, airplane on forces
                    // the data icon off, and airplane off restores it.
                    if (mobileDataManager.isMobileDataEnabled()) {
                        mobileDataImage.setImageResource(getDrawableId("control_data_flow_off"));
                        mobileDataRipple.hideRipple();
                    }
                } else {
                    // On API 16 and lower the ripple is also released before it is hidden.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                        airplaneRipple.releaseRipple();
                    }
                    airplaneRipple.hideRipple();
                    ToastUtils.showToast(R.string.control_panel_airplane_closed);
                    airplaneImage.setImageResource(getDrawableId("control_airplanemode_off"));
                    if (mobileDataManager.isMobileDataEnabled()) {
                        mobileDataImage.setImageResource(R.drawable.control_data_flow_on);
                        mobileDataRipple.showRipple();
                    }
                }
            }
        } else if (intent.getAction().matches(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            if (wifiStatus == null)
                return;
            boolean wifiEnabled = wifiStatus.isEnabled();
            fragmentHandler.removeMessages(MSG_WIFI_STATUS_CHANGE);
            if (wifiOn != wifiEnabled) {
                wifiOn = wifiEnabled;
                if (wifiEnabled) {
                    wifiImage.setImageResource(R.drawable.control_wifi_on);
                    wifiRipple.showRipple();
                    wifiImage.setSelected(false);
                    ToastUtils.showToast(R.string.control_panel_wifi_opened);
                } else {
                    wifiImage.setImageResource(getDrawableId("control_wifi_off"));
                    wifiRipple.releaseRipple();
                    wifiImage.setSelected(false);
                    ToastUtils.showToast(R.string.control_panel_wifi_closed);
                }
            }
        } else if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            if (gpsStatus == null)
                return;
            boolean gpsEnabled = gpsStatus.isEnabled();
            // GPS has no status message to cancel. Only the cached gpsOn decides whether to
            // repaint.
            if (gpsOn != gpsEnabled) {
                gpsOn = gpsEnabled;
                if (gpsEnabled) {
                    gpsImage.setImageResource(R.drawable.control_gps_on);
                    gpsRipple.showRipple();
                    ToastUtils.showToast(R.string.control_panel_gps_opened);
                } else {
                    gpsImage.setImageResource(getDrawableId("control_gps_off"));
                    gpsRipple.hideRipple();
                    ToastUtils.showToast(R.string.control_panel_gps_closed);
                }
            }
        } else if (intent.getAction().matches(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
            if (ringerStatus == null)
                return;
            int state = ringerStatus.getRingerMode();
            fragmentHandler.removeMessages(MSG_RINGER_STATUS_CHANGE);
            // Unlike the other toggles, the ringer mode is not cached. Every ringer broadcast
            // repaints, and above API 16 it toasts even if the mode did not change.
            switch (state) {
                case AudioManager.RINGER_MODE_SILENT:
                    silentImage.setImageResource(R.drawable.control_silence);
                    silentRipple.setRippleColor(getColorId("control_panel_silent_color"));

                    // On API 16 and lower the toast is shown only for forced checks coming from
                    // handleStatusChange, not for plain broadcasts.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        ToastUtils.showToast(R.string.control_panel_silent_opened);
                    } else if (isForce) {
                        ToastUtils.showToast(R.string.control_panel_silent_opened);
                    }

                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    silentImage.setImageResource(R.drawable.control_shake_on);
                    silentRipple.setRippleColor(getColorId("control_panel_shake_color"));

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        ToastUtils.showToast(R.string.control_panel_shake_opened);
                    } else if (isForce) {
                        ToastUtils.showToast(R.string.control_panel_shake_opened);
                    }

                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    silentImage.setImageResource(R.drawable.control_phonesound);
                    silentRipple.setRippleColor(getColorId("control_panel_phone_sound_color"));

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        ToastUtils.showToast(R.string.control_panel_phone_sound_opened);
                    } else if (isForce) {
                        ToastUtils.showToast(R.string.control_panel_phone_sound_opened);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns 0 before a subclass has created the adapter.
     */
    public int getFastLaunchCount() {
        return fastLaunchAdapter != null ? fastLaunchAdapter.getPageCount() : 0;
    }

    public PagedAdapter fastLaunchAdapter;

    public RelativeLayout fastLaunchRootBox;

    protected LinearLayout fastLaunchClickBox;

    public LinearLayout firstRow;

    public LinearLayout secondRow;

    public RelativeLayout airplaneBox;

    public RelativeLayout switchBox;

    public RelativeLayout brightnessBox;

    protected RelativeLayout virtualRoomFirstBox;

    public RelativeLayout bluetoothBox;
    public RelativeLayout gpsBox;
    public LinearLayout fastLaunchBox;
    public RelativeLayout shadowBottomBox;
    protected LinearLayout fastLaunchContentBox;
    protected RelativeLayout silentBox;

    public int wallpaperRow;
    public int rowSlot;
    public int thirdRow;

    long lastWifiTime;

    long lastBluetoothTime;

    boolean airplaneOn;
    long brightnessTime;

    /**
     * ** [ 系统状态检测开始 ] *
     */
    private final int MSG_WIFI_STATUS_CHANGE = 11;
    /**
     * Status message codes for fragmentHandler. dispatchStateIntent removes the matching code
     * whenever a real state arrives.
     */
    private final int MSG_BLUEOOTH_STATUS_CHANGE = 13;
    private final int MSG_GPS_STATUS_CHANGE = 14;
    private final int MSG_RINGER_STATUS_CHANGE = 15;
    private final int MSG_BRIGHTNESS_CHANGE = 16;
    private final int MSG_AIRPLANE_STATUS_CHANGE = 17;

    private final int delay = 5000;
    /**
     * Created at field initialization with this fragment. The status codes above are posted to it.
     */
    Handler fragmentHandler = new FragmentHandler(this);

    // ** [ 系统状态检测结束 ] *

    ImageView airplaneImage;
    ZMRippleView airplaneRipple;
    ImageView wifiImage;
    ZMRippleView wifiRipple;
    ImageView mobileDataImage;
    ZMRippleView mobileDataRipple;
    ImageView bluetoothImage;
    ZMRippleView bluetoothRipple;
    ImageView flashlightImage;
    ZMRippleView flashlightRipple;
    ImageView silentImage;
    ZMRippleView silentRipple;
    ImageView autoBrightnessImage;
    ZMRippleView autoBrightnessRipple;
    ImageView gpsImage;
    ZMRippleView gpsRipple;

    /**
     * Resolves a themed drawable by name. With offset 0, "control_wifi_off" is looked up as is.
     * With offset 2 it becomes "control_wifi_off2", so each row variant needs its own resources.
     */
    int getDrawableId(String name) {
        int offset = getRowOffset();
        return offset == 0 ? ResourceIds.getInstance(getContext()).getDrawableId(name)
                : ResourceIds.getInstance(getContext()).getDrawableId(name + offset);
    }

    /**
     * Same naming rule as getDrawableId, applied to color resources.
     */
    int getColorId(String name) {
        int offset = getRowOffset();
        return offset == 0 ? ResourceIds.getInstance(getContext()).getColorId(name)
                : ResourceIds.getInstance(getContext()).getColorId(name + offset);
    }

    /**
     * Base panels use unsuffixed resources. Subclasses return a non-zero value to select suffixed
     * variants.
     */
    protected int getRowOffset() {
        return 0;
    }


    /**
     * Holds package names plus the "camera", "dial" and "add" pseudo-entries, and is refilled on
     * each onStart.
     */
    protected List<String> fastLaunchApps = new ArrayList<>();

    /**
     * A single thread runs booster load and refresh tasks in the order they were submitted. It
     * ends once the queue is empty.
     */
    Executor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    //检测状态的线程
    private Thread statusThread = new StatusPollThread(this);

    long boosterStart;
    long boosterEnd;
    long boosterMax;
    float boosterBase;
    float boosterTarget;
    private float boosterStep;
    /**
     * Booster message codes. They go only to the weak booster handler, never to fragmentHandler.
     */
    private final int boosterDownMsg = 0x08;
    private final int boosterUpMsg = 0x10;

    float boosterValue;
    CircularProgressBar boosterProgressBar;
    ArcFullView boosterArcView;
    boolean boosterReady;
    TextView boosterScore;
    ImageView boosterRotationImage;
    OverlayDialog overlayDialog;

    int boosterCounter;
    long memoryDelta;
    long startTime;
    ValueAnimator rotationAnimator;
    private ObjectAnimator progressAnimator;
    /**
     * shouldShowBooster needs at least this many tasks.
     */
    private final int minTaskCount = 2;

    /***********************boosterBox**************************/

    final void animateProgress(final CircularProgressBar progressBar, float value, int duration,
            boolean other, Animator.AnimatorListener listener) {
        // A single target value makes the animator start from the bar's current progress and end
        // at value. When other is true, an overshoot with tension 1.2 is added.
        progressAnimator = ObjectAnimator.ofFloat(progressBar, "progress", value);
        progressAnimator.setDuration(duration);
        if (other) {
            progressAnimator.setInterpolator(new OvershootInterpolator(1.2f));
        }
        // The fragment's own listener is added before the caller's, so its callbacks run first.
        progressAnimator.addListener(new ProgressAnimatorListener(this, progressBar, value));
        if (listener != null) {
            progressAnimator.addListener(listener);
        }
        progressAnimator.addUpdateListener(new ProgressAnimatorUpdateListener(this, progressBar));
        progressAnimator.start();
    }

    /**
     * Runs the initial booster load off the UI thread on the shared single-thread executor.
     */
    private void loadBoosterInfo() {
        executor.execute(new BoosterLoadRunnable(this));
    }

    /**
     * Queued behind any pending load. Any Throwable raised while submitting is swallowed, so a
     * failed submit does nothing visible.
     */
    public void onBoosterClick() {
        try {
            executor.execute(new BoosterRefreshRunnable(this));
        } catch (Throwable e) {
            // ignored
        }
    }

    /***********************boosterBox**************************/

    MobileDataManager mobileDataManager;
    AirplaneMode airplaneMode;

    BrightnessControl brightnessControl;

    BluetoothToggle bluetoothToggle;
    int bluetoothState;
    long bluetoothTime;

    WifiStatus wifiStatus;
    boolean wifiOn;

    RingerStatus ringerStatus;

    GpsStatus gpsStatus;
    boolean gpsOn;

    /**
     * Amounts of 2 MiB (2097152 bytes) or less, including zero and negatives, are replaced by a
     * random 2 to 5 MiB. For example, 1 MiB freed is shown as one of 2, 3, 4 or 5 MiB, while 10
     * MiB is shown as it is.
     */
    protected void showCleanupTip(long cleanMemory) {
        if (cleanMemory <= 0 || Math.abs(cleanMemory) <= 2 * 1024 * 1024) {
            int size = new Random().nextInt(4);
            ToastUtils.showToast(String.format(
                    getContext().getString(R.string.booster_cleanup_tips),
                    FileSizeFormatter.formatFileSize(getContext(), (size + 2) * 1024 * 1024, false,
                            false)));
        } else
            ToastUtils.showToast(String.format(
                    getContext().getString(R.string.booster_cleanup_tips),
                    FileSizeFormatter.formatFileSize(getContext(), cleanMemory, false, false)));
    }

    /**
     * Shows the spinning image in place of the arc and starts a long linear rotation.
     */
    final void startRotation() {
        // A running animator is cancelled here; the reference is then replaced with a new
        // one.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }
        // Runs from 360 to 3600360 degrees over 3,500,000 ms: 10,000 turns in about 58 minutes,
        // roughly 2.86 turns per second, at a steady speed.
        rotationAnimator = ValueAnimator.ofFloat(360f, 3600360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(3500000L);
        rotationAnimator.addUpdateListener(new RotationUpdateListener(this));
        rotationAnimator.addListener(new RotationEndListener(this));

        boosterArcView.setVisibility(View.GONE);
        boosterRotationImage.setVisibility(View.VISIBLE);
        rotationAnimator.start();
    }


    BoosterLevel currentLevel;

    static enum BoosterLevel {
        GOOD, WARNING, POOR;
    }

    int brightnessMode;

    /**
     * Example: 0.5 is GOOD, 0.85 is WARNING and 0.95 is POOR. A negative value fails the first
     * test and falls through to WARNING.
     */
    BoosterLevel getBoosterLevel(float boosterValue) {
        if (boosterValue >= 0.0f && boosterValue <= 0.80f) {
            return BoosterLevel.GOOD;
        } else if (boosterValue <= 0.90f) {
            return BoosterLevel.WARNING;
        }
        return BoosterLevel.POOR;
    }

    /**
     * For example, 3 tasks recorded 30 seconds ago gives true, while 1 task, or any count recorded
     * 2 minutes ago, gives false.
     */
    boolean shouldShowBooster(int status, long time) {
        return status >= minTaskCount && isRecent(time);
    }

    /**
     * True when the time is at most 60,000 ms in the past. A future time also counts as recent.
     */
    boolean isRecent(long time) {
        return System.currentTimeMillis() - time <= 1 * 60 * 1000;
    }

    /**
     * Computes the freed share from the field boosterMax. For example, a field value of 4000 and
     * boosterEnd of 1000 give (4000 - 1000) / 4000 = 0.75.
     */
    float calcBoosterRatio(long boosterEnd, long boosterMax) {
        return (this.boosterMax - boosterEnd) * 1.0f / this.boosterMax;
    }

    /**
     * nextInt(7) + 82 is 82 to 88, so the result is 0.82 to 0.88, which falls in the WARNING band.
     */
    final float randomHighRatio() {
        return (new Random().nextInt(7) + 82) / 100f;
    }

    /**
     * nextInt(5) + 74 is 74 to 78, so the result is 0.74 to 0.78, which is always GOOD.
     */
    final float randomLowRatio() {
        return (new Random().nextInt(5) + 74) / 100f;
    }

    /**
     * One tick of the booster animation. Colors follow the current level, the score shows the
     * value as it was before this tick, and the value then moves down or up and reposts itself 300
     * ms later.
     */
    private void handleBoosterMessage(final Message message) {
        if (getBoosterLevel(boosterValue) == BoosterLevel.GOOD) {
            boosterScore.setTextColor(getContext().getResources().getColor(R.color.booster_good));
            boosterArcView.setProgressBackgroundColor(getContext().getResources().getColor(R.color.booster_good));
            boosterArcView.setProgressBackgroundShaderColor(getContext().getResources().getColor(R.color.booster_good), getContext().getResources().getColor(R.color.booster_good_50), getContext().getResources().getColor(R.color.booster_good_1));

            boosterRotationImage.setImageResource(R.drawable.boost_rotation_green);
        } else if (getBoosterLevel(boosterValue) == BoosterLevel.WARNING) {
            boosterScore.setTextColor(getContext().getResources().getColor(R.color.booster_warning));
            boosterArcView.setProgressBackgroundColor(getContext().getResources().getColor(R.color.booster_warning));
            boosterArcView.setProgressBackgroundShaderColor(getContext().getResources().getColor(R.color.booster_warning), getContext().getResources().getColor(R.color.booster_warning_50), getContext().getResources().getColor(R.color.booster_warning_1));

            boosterRotationImage.setImageResource(R.drawable.boost_rotation_orange);
        } else {
            boosterScore.setTextColor(getContext().getResources().getColor(R.color.booster_poor));
            boosterArcView.setProgressBackgroundColor(getContext().getResources().getColor(R.color.booster_poor));
            boosterArcView.setProgressBackgroundShaderColor(getContext().getResources().getColor(R.color.booster_poor), getContext().getResources().getColor(R.color.booster_poor_50), getContext().getResources().getColor(R.color.booster_poor_1));

            boosterRotationImage.setImageResource(R.drawable.boost_rotation_red);
        }
        boosterScore.setText(Math.round(boosterValue * 100) + "%");
        // The down loop subtracts 0.01 per tick and holds at a 0.1 floor. It keeps reposting until
        // animateBoosterTo removes it or onDestroy clears the handler.
        if (message.what == boosterDownMsg) {
            if (boosterValue <= 0.1f) {
                boosterValue = 0.1f;
            } else {
                boosterValue = boosterValue - 0.01f;
            }
            getBoosterHandler().sendEmptyMessageDelayed(boosterDownMsg, 300);
        } else {
            // The up loop adds boosterStep until the value reaches the target, then clamps it
            // there. It keeps reposting until cancelBoosterUpdate removes it.
            if (boosterValue >= boosterTarget)
                boosterValue = boosterTarget;
            else
                boosterValue += boosterStep;

            // Stops any down tick still queued, so the two loops never run at the same time.
            getBoosterHandler().removeMessages(boosterDownMsg);
            getBoosterHandler().sendEmptyMessageDelayed(boosterUpMsg, 300);
        }
    }

    private WeakHandler boosterHandler;

    /**
     * Created lazily on the main looper, so booster ticks always touch views on the UI thread.
     */
    private Handler getBoosterHandler() {
        if (boosterHandler == null)
            boosterHandler = new WeakHandler(Looper.getMainLooper(), this);
        return boosterHandler;
    }

    /**
     * Holds the fragment weakly, so queued delayed ticks do not keep a discarded fragment
     * reachable. A cleared reference simply drops the message.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<ControlPanelFragment> fragment;

        public WeakHandler(Looper looper, ControlPanelFragment fragment) {
            super(looper);
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragment != null) {
                ControlPanelFragment f = this.fragment.get();
                if (f != null) {
                    f.handleBoosterMessage(msg);
                }
            }
        }
    }

    /**
     * Sets the starting score and begins the 300 ms down loop.
     */
    void setBoosterValue(float fromScore) {
        boosterValue = fromScore;
        getBoosterHandler().sendEmptyMessage(boosterDownMsg);
    }

    /**
     * Splits the gap to boosterTarget into quarters, or into steps of two thirds. For example,
     * value 0.6 and target 0.8 give steps of 0.05 (0.65, 0.70, 0.75, 0.80). With the larger step
     * of about 0.133, the value goes to about 0.733, then about 0.867, and is then clamped to 0.8.
     */
    void animateBoosterTo(boolean shouldShow) {
        if (!shouldShow)
            boosterStep = (boosterTarget - boosterValue) / 4f;
        else
            boosterStep = (boosterTarget - boosterValue) / 1.5f;
        getBoosterHandler().removeMessages(boosterDownMsg);
        getBoosterHandler().sendEmptyMessage(boosterUpMsg);
    }

    /**
     * Removes only queued up ticks. A down loop started later by setBoosterValue is not affected.
     */
    final void cancelBoosterUpdate() {
        getBoosterHandler().removeMessages(boosterUpMsg);
    }

    /**
     * Removes every process whose package is in the booster ignore list, plus the package the host
     * reports as playing music. The list passed in is changed in place and is also the return
     * value.
     */
    List<RunningProcess> filterRunningApps(List<RunningProcess> runningAppProcesses) {
        List filterProcesses = new LinkedList<>();
        String playingMusicPackage = "";
        if (panelListener != null) {
            playingMusicPackage = panelListener.getPlayingMusicPackageName();
        }
        List<String> ignoreApps = LockerSettings.getBoosterIgnoreApps();
        if (!TextUtils.isEmpty(playingMusicPackage)) {
            ignoreApps.add(playingMusicPackage);
        }
        final int runningAppProcessSize = runningAppProcesses.size();
        for (int i = 0; i < runningAppProcessSize; i++) {
            if (ignoreApps.contains(runningAppProcesses.get(i).packageName)) {
                filterProcesses.add(runningAppProcesses.get(i));
            }
        }
        // Matches are collected first and removed afterwards, because removing inside the indexed
        // loop would shift later entries.
        runningAppProcesses.removeAll(filterProcesses);
        return runningAppProcesses;
    }

    /**
     * Tears down everything the panel started: the animator, queued booster ticks, the status
     * thread, the brightness observer, the torch listener, all ripples, the bus registration and
     * the overlay dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Set before any cleanup step, so it is already true even if a later step throws.
            destroyed = true;
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
            }
            if (boosterHandler != null) {
                // A null token removes every queued callback and message on the booster handler.
                boosterHandler.removeCallbacksAndMessages(null);
            }
            if (statusThread != null) {
                // The thread is interrupted and then forgotten, so startBackgroundThread will not
                // touch it again.
                statusThread.interrupt();
                statusThread = null;
            }

            if (brightnessObserver != null) {
                brightnessObserver.unregisterObserver();
            }

            if (torchListener != null && flashlightController != null) {
                flashlightController.removeGestureListener(torchListener);
            }
            // Each ripple is finished independently, and a null check covers views that were never
            // bound.
            if (wifiRipple != null) {
                wifiRipple.finishRipple();
            }
            if (mobileDataRipple != null) {
                mobileDataRipple.finishRipple();
            }
            if (bluetoothRipple != null) {
                bluetoothRipple.finishRipple();
            }
            if (flashlightRipple != null) {
                flashlightRipple.finishRipple();
            }
            if (silentRipple != null) {
                silentRipple.finishRipple();
            }
            if (autoBrightnessRipple != null) {
                autoBrightnessRipple.finishRipple();
            }
            if (airplaneRipple != null) {
                airplaneRipple.finishRipple();
            }
            if (gpsRipple != null) {
                gpsRipple.finishRipple();
            }
            BusProvider.getBus().unregister(this);
            releaseViews();
        } catch (Throwable e) {
            // Any failure during teardown is reported to analytics instead of being thrown out of
            // onDestroy.
            MobclickAgent.reportError(getContext(),
                    "Don't worry,Test:ControlPanelFragment onDestroy error =" + e.getMessage());
        }
    }

    /**
     * Launches are always delegated to the host. When no listener is set, the intent is dropped
     * silently.
     */
    public void notifyPanelListener(Intent intent) {
        if (panelListener != null) {
            panelListener.onLaunchIntent(intent);
        }
    }

    /**
     * Only the booster overlay dialog is released here, and only if one was created.
     */
    public void releaseViews() {
        if (overlayDialog != null) {
            overlayDialog.dismiss();
        }
    }

    /**
     * Defaults to lifting the bubble by its full measured height.
     */
    protected void showWallpaperRandomTip() {
        showWallpaperRandomTip(1.0f);
    }

    /**
     * Shown only when random wallpaper is switched on and the bubble was never shown before. The
     * shown flag is saved right after the animation starts, so each install sees it at most once.
     */
    protected void showWallpaperRandomTip(float offsetRatio) {
        if (AppSettings.isWallpaperRandomSwitchOn() && !AppSettings2.isWallpaperRandomShown()) {
            int[] location = new int[2];
            wallpaperRandomText.getLocationInWindow(location);
            TextView tipView = new TextView(getContext());
            tipView.setText(R.string.control_panel_wallpaper_random_tips);
            tipView.setTextSize(13.0f);
            tipView.setTextColor(Color.WHITE);
            tipView.setGravity(Gravity.CENTER);
            tipView.setCompoundDrawablePadding((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3.0f,
                    wallpaperRandomText.getResources().getDisplayMetrics()));
            tipView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_airplane, 0, 0, 0);
            tipView.setBackgroundResource(R.drawable.remind_bubble);
            // A measure spec of 0 means unspecified with size 0, so the bubble measures to its
            // content and can be positioned before it is laid out.
            tipView.measure(0, 0);
            // center the bubble horizontally above the wallpaper button
            int x = location[0] + (wallpaperRandomText.getWidth() - tipView.getMeasuredWidth()) / 2;
            // For example, a button at y 900 with a 60 px bubble and ratio 1.0 places the bubble
            // at y 840, directly above the button.
            int y = (int) (location[1] - tipView.getMeasuredHeight() * offsetRatio);
            tipWindow = new OverlayWindow(getContext());
            tipWindow.setContentView(tipView);
            tipWindow.show(x, y);
            // Fades in while sliding up from two thirds of its height below its final spot. A 60
            // px bubble starts 40 px lower and settles within 450 ms.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tipView,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                            tipView.getMeasuredHeight() * 2 / 3, 0.0f));
            animator.setDuration(450L);
            animator.start();
            AppSettings2.setWallpaperRandomShown(true);
        }
    }

    /**
     * Safe to call at any time. It does nothing when no bubble was created or the bubble is
     * already hidden.
     */
    protected void dismissWallpaperRandomTip() {
        if (tipWindow != null && tipWindow.isShown()) {
            tipWindow.dismiss();
        }
    }

    /**
     * Listens to system brightness settings and keeps the auto-brightness toggle and the seek bar
     * in step with changes made elsewhere.
     */
    private class BrightnessObserver extends ContentObserver {
        /**
         * Captured when the observer is constructed, so it must be built only after the fragment
         * has a context, as createView does.
         */
        ContentResolver resolver = getContext().getContentResolver();

        public BrightnessObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (uri != null) {
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path)) {
                    // The mode key has to be tested first, because the brightness key
                    // "screen_brightness" is a prefix of "screen_brightness_mode", and only the
                    // mode path contains the longer name.
                    if (path.contains(Settings.System.SCREEN_BRIGHTNESS_MODE)) {
                        refreshBrightness();
                    } else if (brightnessControl != null) {
                        brightnessSeekBar.setProgress(brightnessControl.getBrightness());
                    }
                }
            }
        }

        /**
         * notifyForDescendants is false, so only these two exact setting URIs trigger onChange.
         */
        public void registerObserver() {
            resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                    false, this);
            resolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE),
                    false, this);
        }

        public void unregisterObserver() {
            resolver.unregisterContentObserver(this);
        }
    }

    private BrightnessObserver brightnessObserver;
    boolean suppressBrightnessToast;

    /**
     * Repaints the toggle only when the mode differs from the cached brightnessMode, and also
     * cancels any pending brightness recheck.
     */
    private void refreshBrightness() {
        if (brightnessControl != null) {
            int autoBrightnessState = brightnessControl.getBrightnessMode();
            fragmentHandler.removeMessages(MSG_BRIGHTNESS_CHANGE);
            if (brightnessMode != autoBrightnessState) {
                brightnessMode = autoBrightnessState;

                if (autoBrightnessState == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    autoBrightnessImage.setImageResource(R.drawable.control_autoluminance_on);
                    autoBrightnessImage.setSelected(false);
                    autoBrightnessRipple.showRipple();
                    // The one-shot suppression is consumed after the icon is updated, so only the
                    // toast is skipped.
                    if (suppressBrightnessToast) {
                        suppressBrightnessToast = false;
                        return;
                    }
                    ToastUtils.showToast(R.string.control_panel_brightness_opened);
                } else {
                    autoBrightnessImage.setSelected(false);
                    autoBrightnessImage.setImageResource(getDrawableId("control_autoluminance_off"));
                    autoBrightnessRipple.releaseRipple();

                    // Converts the 0 to 255 brightness into a truncated percentage. For example,
                    // 128 becomes 128 / 255 * 100 = 50.19, shown as 50.
                    int value = (int)(brightnessControl.getBrightness() / 255.0f * 100);
                    if (suppressBrightnessToast) {
                        suppressBrightnessToast = false;
                        return;
                    }
                    ToastUtils.showToast(String.format(
                            getContext().getString(R.string.control_panel_brightness_closed), value));
                }
            }
        }
    }

    /**
     * Called at the end of createView, after all shared views are bound and painted.
     */
    protected abstract void onViewInflated(View rootView);

    /**
     * Called last in onStart, after the app list, thread, bus and booster state are reset.
     */
    protected abstract void initData();

    /**
     * Called last in bindListeners, after every shared click handler and the layout listener are
     * attached.
     */
    protected abstract void initListeners();
}
