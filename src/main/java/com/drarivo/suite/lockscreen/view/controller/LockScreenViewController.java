/*
 * Runs the main lock screen view. It inflates the keyguard layout and picks a theme view from the
 * saved theme id. It loads the sharp and blurred wallpaper layers through one background thread,
 * and routes notification, swipe, panel and menu callbacks into a set of overlay controllers.
 * show() must run before the other UI methods, because ensureInitialized() builds rootView there;
 * hide() detaches the view, recycles the wallpaper bitmaps and nulls rootView, so the next show()
 * rebuilds everything. First-run tip flags are read from LockerSettings in the constructor and
 * written back as each tip is dismissed. pendingAction and hasPendingAd hold work to run once the
 * user unlocks. Most overlay entry methods share one sequence: create the controller lazily, stop
 * the theme view, fade the container out while the blurred wallpaper fades to full, fade out any
 * pending tip boxes, then show the overlay.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.TorchFlasher;
import com.garvinex.suite.utils.image.mix.MixElement;
import com.garvinex.suite.utils.image.mix.ViewMixElement;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.FlagEvent;
import com.drarivo.suite.lockscreen.bus.event.IntTriple;
import com.drarivo.suite.lockscreen.bus.event.TextEvent;
import com.drarivo.suite.lockscreen.logic.niceapp.NiceAppDownloadScheduler;
import com.drarivo.suite.lockscreen.logic.lockerNice.LockerWallpaperLoveLogic;
import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.model.ZuiAdNotification;
import com.drarivo.suite.lockscreen.model.share.ImageShareInfo;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelGuideView;
import com.drarivo.suite.lockscreen.view.controller.panel.ControlPanelViewController;
import com.drarivo.suite.lockscreen.view.custom.AccelerometerImageView;
import com.drarivo.suite.lockscreen.view.custom.FloatingActionMenuView;
import com.drarivo.suite.lockscreen.view.custom.MenuAnimator;
import com.drarivo.suite.lockscreen.view.custom.MenuContract;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.suite.lockscreen.view.custom.RedPacketDialog;
import com.drarivo.suite.lockscreen.view.custom.SwipeView;
import com.drarivo.suite.lockscreen.view.custom.UnLockGuideView;
import com.drarivo.suite.lockscreen.view.notification.NotificationView;
import com.drarivo.suite.lockscreen.view.theme.ClockThemeView;
import com.drarivo.suite.lockscreen.view.theme.DateClockThemeView;
import com.drarivo.suite.lockscreen.view.theme.DateThemeView;
import com.drarivo.suite.lockscreen.view.theme.DateThemeView2;
import com.drarivo.suite.lockscreen.view.theme.DateWeekThemeView;
import com.drarivo.suite.lockscreen.view.theme.DefaultThemeView;
import com.drarivo.suite.lockscreen.view.theme.LinesThemeView;
import com.drarivo.suite.lockscreen.view.theme.MusicNoteThemeView;
import com.drarivo.suite.lockscreen.view.theme.MusicThemeView;
import com.drarivo.suite.lockscreen.view.theme.ThemeView;
import com.drarivo.suite.lockscreen.view.theme.ThemeView16;
import com.drarivo.suite.lockscreen.view.theme.ThemeViewFactory;
import com.drarivo.suite.lockscreen.view.theme.WeekThemeView2;
import com.drarivo.suite.lockscreen.view.user.UserLoginController;
import com.drarivo.ui.gesture.GestureHelper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Acts as the MenuContract callback target for the control panel and menu, and as the
 * NotificationView listener, so panel drags, torch requests and notification taps all land in this
 * one object.
 */
public class LockScreenViewController extends BaseViewController implements MenuContract, NotificationView.NotificationListener {
    static final Interpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();

    public static final String TAG = LockScreenViewController.class.getSimpleName();

    /**
     * Null until ensureInitialized() inflates it, and nulled again at the end of hide();
     * isShowing() and resetView() treat null as "not built".
     */
    ViewGroup rootView;
    /**
     * Holds the theme view at child index 2 and, while the torch blinks, the 1x1 dummySurface;
     * overlays fade this whole group out.
     */
    ViewGroup container;
    /**
     * Faded together with blurredWallpaperImage when the notification count crosses zero, so the
     * mask and the blur always move as a pair.
     */
    private View wallpaperMask;
    /**
     * The sharp wallpaper layer; its bitmap is recycled in hide() and its scroll offset feeds the
     * share image.
     */
    AccelerometerImageView wallpaperImage;
    /**
     * The blurred wallpaper layer, whose alpha follows panel progress and notification count and
     * is driven to 1 whenever an overlay opens.
     */
    AccelerometerImageView blurredWallpaperImage;
    /**
     * Shown only while danmaku editing is enabled, faded from 0 to 1 and back in
     * onDanmakuEditStateChanged().
     */
    ImageView danmakuBgMask;

    NotificationView notificationView;
    ThemeView lockScreenView;
    FloatingActionMenuView floatingActionMenu;
    SwipeView unlockSwipeView;

    /**
     * Created lazily by message 2 on messageHandler and released in hide(); null-checked at every
     * use because no panel exists until that message runs.
     */
    ControlPanelViewController controlPanelController;
    /**
     * Built on first use by getUnlockHelper(), which replaces its callback on every call.
     */
    RedPacketDialog unlockHelper;
    /**
     * Fully qualified because the imported com.drarivo.suite.lockscreen.LockScreenController, used
     * for the host type, shadows this same-named class from the current package.
     */
    private com.drarivo.suite.lockscreen.view.controller.LockScreenController unlockGuideController;
    /**
     * These overlay controllers are each created on first use by their show method and then
     * reused, so any listener set only at creation stays attached for the controller's lifetime.
     */
    LockerNewsController lockerNewsController;
    ShareOverlayController imageShareController;
    JokeViewController webContentController;
    WallpaperRandomViewController goodsController;
    private NoteViewController newsDetailController;
    FlashlightViewController feedController;
    WebViewController webViewController;
    private SmartStartViewController smartStartController;
    private RedPacketViewController redPacketController;
    private DescriptionModifyViewController wallpaperShareController;

    private LockerWallpaperLoveLogic niceLockerController;

    private UserLoginController loginController;

    /**
     * Created only by getPlayerHelper(); isOpened() and onLockStateChanged() read the field
     * directly so that a query never creates it.
     */
    private TorchFlasher playerHelper;
    /**
     * A fully transparent surface that animateState() adds to the container at 1x1 pixels and
     * hands to the torch helper for blinking.
     */
    SurfaceView dummySurface;

    private PowerManager powerManager;
    /**
     * Created with SCREEN_BRIGHT_WAKE_LOCK and ACQUIRE_CAUSES_WAKEUP, so acquiring it turns the
     * screen on; the screen-off path releases it if it is held.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Set only when device admin is active and double-tap-to-lock is enabled; otherwise it stays
     * null.
     */
    DevicePolicyManager devicePolicyManager;

    private ControlPanelGuideView controlPanelGuideView;
    /**
     * Inflated from a ViewStub only when the new-user guide is still pending, so it may be null;
     * every use is guarded by newUserGuideShown being false.
     */
    View newUserGuideBox;
    View smartStartTipsBox;
    View lockerNewsTipsBox;
    UnLockGuideView unlockGuideView;
    ImageView smartStartButton;
    ImageView redPacketButton;
    ImageView lockerNewsButton;

    /**
     * Cleared in inflateLayout() for any theme other than 0 or while the new-user guide is
     * pending; startUnlockGuide() checks it before starting the guide animation.
     */
    private boolean showUnlockGuide =  true;

    GestureHelper gestureHelper;
    GestureHelper verticalGestureHelper;

    /**
     * Work to run after the user unlocks, set by setCallback() and onNotificationOpenRequested()
     * and handed to the host through getPendingAction().
     */
    DismissableController.DismissListener pendingAction;

    /**
     * A single thread, so wallpaper loads, wallpaper applies, release tasks and the upgrade check
     * run one at a time, in the order they were submitted.
     */
    Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * While true, animateToOffset() does nothing and the screen-off path skips resetView().
     */
    boolean suspended = false;
    boolean touchInProgress;
    boolean pendingRefresh = false;

    /**
     * Set whenever an action is queued behind the unlock swipe, and cleared only by
     * restoreFocus(true).
     */
    boolean hasPendingAd = false;
    boolean unlockRequested = false;
    /**
     * Reset to false on screen off and on hide while unlocked, and pushed to the notification view
     * each time; reset() also treats a true value as a reason to open the share overlay.
     */
    boolean antiMistakeTouchMode = false;

    /**
     * Mirrors LockerSettings.isUnlockTipsDone(); while false, every tip flag below is forced to
     * true so no tip box appears.
     */
    boolean featureEnabled = false;
    boolean smartStartTipsShown = false;
    boolean newsTipsShown = false;
    boolean blurShown = false;
    boolean newUserGuideShown = false;

    /**
     * The wallpaper last applied by setWallpaper(); the love action and the wallpaper-share
     * overlay both act on it.
     */
    Wallpaper currentWallpaper;

    /**
     * Bound to the main looper, so control-panel messages always run on the UI thread whichever
     * thread sends them.
     */
    ControllerHandler messageHandler = new ControllerHandler(Looper.getMainLooper(), this);

    boolean initialized = false;

    int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    Runnable longPressRunnable = new AntiMistakeTouchRunnable(this);

    /**
     * Tip flags come from settings only when the unlock tips are done. For example, with
     * isUnlockTipsDone() false, the smart-start, news and new-user flags are all set to true and
     * no tip is ever shown on that run.
     */
    public LockScreenViewController(LockScreenController host) {
        super(host);
        featureEnabled = LockerSettings.isUnlockTipsDone();
        if(featureEnabled) {
            smartStartTipsShown = LockerSettings.isSmartStartTipsDone();
            newsTipsShown = LockerSettings.isLockerNewsTipsDone();
            newUserGuideShown = LockerSettings.isControlPanelTipsDone();
        }else {
            newsTipsShown = true;
            smartStartTipsShown = true;
            newUserGuideShown = true;
        }
    }

    /**
     * Holds the controller through a SoftReference, so the handler does not keep it reachable;
     * once the reference is cleared, later messages are silently dropped.
     */
    static class ControllerHandler extends Handler {
        private SoftReference<LockScreenViewController> controllerRef;

        public ControllerHandler(Looper looper, LockScreenViewController controller) {
            super(looper);

            this.controllerRef = new SoftReference<>(controller);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            // A cleared or missing reference means the message is ignored rather than failing.
            if (controllerRef != null) {
                LockScreenViewController controller = controllerRef.get();
                if (controller != null) {
                    controller.handleControlMessage(message);
                }
            }
        }
    }

    // 2 creates and opens the control panel, 4 reopens an existing one
    private void handleControlMessage(Message message) {
        // Message 2 does nothing while a panel already exists or before rootView is inflated; it
        // only clears the queue.
        if (message.what == 2) {
            if (controlPanelController == null) {
                if(rootView != null) {
                    ViewGroup controlBox = (ViewGroup) rootView.findViewById(R.id.control_panel_view_box);
                    // The panel is built inside the control_panel_view_box found in the inflated
                    // layout, and it receives this controller so it can call the MenuContract
                    // methods back.
                    controlPanelController = new ControlPanelViewController(controlBox, getContext());
                    controlPanelController.attachToWindow();
                    controlPanelController.setPanelVisibility(View.INVISIBLE);
                    controlPanelController.setOperateLockScreenViewListener(this);
                    controlPanelController.openPanel();
                }
            }

            // Drops any further queued 2 messages so a burst of requests is handled once.
            messageHandler.removeMessages(2);
        } else if (message.what == 4 && controlPanelController != null) {
            controlPanelController.attachToWindow();
            controlPanelController.setOperateLockScreenViewListener(this);
            controlPanelController.openPanel();

            messageHandler.removeMessages(4);
        }
    }

    /**
     * Queued on the single background thread, so it runs after any wallpaper load already
     * submitted.
     */
    private void startBackgroundLoad() {
        backgroundExecutor.execute(new UpgradeNotifyTask(this));
    }

    /**
     * Only on runs where tips are enabled, the prompt task is posted on the host handler 1.5 s
     * after show.
     */
    private void scheduleDelayedInit() {
        if (featureEnabled) {
            getHandler().postDelayed(new NotificationPromptTask(this), 1500L);
        }
    }

    @Override
    public void show() {
        // Builds the view tree on the first show() and again after every hide(), because hide()
        // nulls rootView.
        ensureInitialized();

        // Attaching, receiver registration, the enter animation and background loading happen only
        // when rootView is not yet attached, so a repeated show() skips them.
        if (rootView.getParent() == null) {
            BatteryReceiver.register(getContext());
            getContainer().addView(rootView, getLayoutParams());
            getHost().addView(this);

            // The enter animation runs here only if the screen is already on; otherwise the
            // screen-on event starts it through onScreenStateEvent().
            if (isScreenInteractive()) {
                animateToOffset(50);
            }

            startBackgroundLoad();
            scheduleDelayedInit();

            if (this.notificationView != null) {
                this.notificationView.scrollToLatest(featureEnabled);
            }

            // The lock sound plays only when the screen is off at attach time and the sound
            // setting is on; getContext() must be the NiceLockApplication instance for the cast to
            // succeed.
            if (!isScreenInteractive() && LockerSettings.isLockSoundOn()) {
                ((NiceLockApplication) getContext()).getSoundPlayer().playSound(1, 0);
            }
        }

        // Registration on the event bus is tried on every show(), even when already attached; any
        // throwable is printed and swallowed.
        try {
            BusProvider.getBus().register(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void hide() {
        // Does nothing unless the view is attached; the steps below run once per attach.
        if (rootView != null && rootView.getParent() != null) {
            BatteryReceiver.unregister(getContext());

            try {
                BusProvider.getBus().unregister(this);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // Overlays, anti-mistake mode, the swipe control and the notification list are cleared
            // only when the host reports UNLOCKED, not when the view is hidden for another reason.
            if (getHost().getState() == LockScreenController.LockState2.UNLOCKED) {
                hideOtherControllers();
                antiMistakeTouchMode = false;
                unlockSwipeView.reset();
                if (notificationView != null) {
                    notificationView.setRelieveAntiMistakeTouchMode(antiMistakeTouchMode);
                    notificationView.clearAll();
                }

            }

            getContainer().removeView(rootView);
            getHost().removeView(this);

            // Runs before rootView is dropped; lockScreenView stays referenced, so stopping guides
            // and showing the description still work.
            resetAfterLock();
            // Both wallpaper bitmaps are recycled here, and a recycled bitmap cannot be drawn
            // again, so the whole tree is discarded and rebuilt by the next show().
            if (wallpaperImage != null && wallpaperImage.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) wallpaperImage.getDrawable()).getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

            if (blurredWallpaperImage != null && blurredWallpaperImage.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) blurredWallpaperImage.getDrawable()).getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

            if (floatingActionMenu != null) {
                floatingActionMenu.clearOperateListener();
            }

            if (controlPanelController != null) {
                controlPanelController.releasePanel();
            }

            // After this, rootView is null, so the next show() inflates a fresh layout and new
            // listeners.
            rootView.removeAllViews();
            rootView = null;
        }
    }

    @Override
    public boolean isShowing() {
        // False after hide(), since rootView is then null, and also before the first show().
        return rootView != null && rootView.getParent() != null;
    }

    public DismissableController.DismissListener getPendingAction() {
        return pendingAction;
    }

    public boolean isAdShowing() {
        return hasPendingAd;
    }

    /**
     * Keys are copied into a list first so that a controller whose hide() removes itself from the
     * host map, as this class's hide() does, does not disturb iteration. Entries are walked from
     * last to first, and the entry keyed by this class's name is skipped.
     */
    public void hideOtherControllers() {
        Map<String, BaseViewController> controllers = getHost().getViews();
        Iterator<String> keys = controllers.keySet().iterator();
        ArrayList<String> keyList = new ArrayList<>();
        while (keys.hasNext()) {
            keyList.add(keys.next());
        }

        for (int i = keyList.size() - 1; i >= 0; i--) {
            if (!LockScreenViewController.class.getName().equals(keyList.get(i))) {
                BaseViewController controller = controllers.get(keyList.get(i));
                if (controller != null) {
                    controller.hide();
                }
            }
        }
    }

    /**
     * Intents are forwarded only to an existing panel; with no panel they are dropped.
     */
    public void onNewIntent(Intent intent) {
        if (controlPanelController != null) {
            controlPanelController.sendPanelIntent(intent);
        }
    }

    /**
     * Runs the setup only when rootView is null, that is, on the first show() or after a hide().
     */
    private void ensureInitialized() {
        if (rootView == null) {
            powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);

            wakeLock = powerManager.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP), "wake_lock");

            if (AppUtils.isDeviceAdminActive(getContext())) {
                if (LockerSettings.isDoubleTapToLockScreen()) {
                    devicePolicyManager = (DevicePolicyManager) getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
                }
            }

            // Inflation must come first, because bindListeners() attaches to views found there.
            inflateLayout();
            bindListeners();
        }
    }

    @SuppressLint("NewApi")
    private void inflateLayout() {
        // Inflated without a parent; show() later adds it to the container with getLayoutParams().
        rootView = (ViewGroup) View.inflate(getContext(), R.layout.keyguard_view, null);
        dummySurface = new SurfaceView(getContext());
        dummySurface.setAlpha(0.0f);

        container = (ViewGroup) rootView.findViewById(R.id.container);
        wallpaperMask= rootView.findViewById(R.id.img_msg_bg_mask);
        wallpaperImage = (AccelerometerImageView) rootView.findViewById(R.id.img_wallpper);
        blurredWallpaperImage = (AccelerometerImageView) rootView.findViewById(R.id.img_wallpper_blur);
        danmakuBgMask = (ImageView) rootView.findViewById(R.id.img_dammaku_bg_mask);
        notificationView = (NotificationView) rootView.findViewById(R.id.notification_list_view);
        // The theme id picks the class through ThemeViewFactory. The view is inserted at child
        // index 2, so it draws above the first two children, and the container must already hold
        // at least two children or addView throws.
        int selectedTheme = LockerSettings.getSelectedLockScreenTheme();
        lockScreenView = ThemeViewFactory.create(getContext(), selectedTheme);
        if (lockScreenView instanceof View) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            container.addView((View) lockScreenView, 2, params);
        }
        // For example, theme 3 with the guide already done disables the unlock guide, and so does
        // theme 0 while the new-user guide is still pending.
        if(selectedTheme != 0 || !newUserGuideShown) {
            stopUnlockGuide();
            showUnlockGuide = false;
        }
        if(featureEnabled) {
            lockScreenView.setShowDescriptionTips(LockerSettings.isChangeWallpaperTipsDone());
        }else {
            lockScreenView.setShowDescriptionTips(false);
        }
        unlockSwipeView = (SwipeView) rootView.findViewById(R.id.unlock);

        unlockGuideView = (UnLockGuideView) rootView.findViewById(R.id.unlock_guide_view);

        smartStartButton = (ImageView) rootView.findViewById(R.id.btn_smart_start);
        redPacketButton= (ImageView) rootView.findViewById(R.id.btn_red_packet);
        lockerNewsButton = (ImageView) rootView.findViewById(R.id.btn_locker_news);
        smartStartTipsBox = rootView.findViewById(R.id.box_smart_start_tips);
        // Both tip boxes start hidden; the block further down re-shows at most one of them.
        smartStartTipsBox.setVisibility(View.GONE);
        lockerNewsTipsBox = rootView.findViewById(R.id.box_locker_news_tips);
        lockerNewsTipsBox.setVisibility(View.GONE);

        smartStartButton.setVisibility(LockerSettings.isShowSmartStartButtonOnScreen() ? View.VISIBLE : View.GONE);
        redPacketButton.setVisibility(AppSettings2.isRedPacketScreenShow() ? View.VISIBLE : View.GONE);

        boolean newsSwitchOn = AppSettings2.isLockerNewsLauncherOn();
        lockerNewsButton.setVisibility(newsSwitchOn ? View.VISIBLE : View.GONE);
        // With the news button off, its tip counts as shown for this run only; the flag is not
        // written to settings.
        if(!newsSwitchOn) {
            newsTipsShown = true;
        }

        // On a first run with the default theme, the unlock guide is reset to invisible and the
        // music controller is hidden.
        if(!featureEnabled && selectedTheme == 0) {
            unlockGuideView.reset();
            unlockGuideView.setUnLockTipsViewAlpha(0f);
            lockScreenView.getMusicControllerView().setVisibility(View.GONE);
        }

        // Only one tip shows at a time, in priority order: the new-user guide, then the news tip,
        // then the smart-start tip. For example, with the guide done and the news tip pending, the
        // news tip shows and the smart-start tip stays hidden even if it is also pending.
        if(!newUserGuideShown) {
            newUserGuideBox = ((ViewStub) rootView.findViewById(R.id.control_panel_guide_new_user_box)).inflate();
            controlPanelGuideView = (ControlPanelGuideView) rootView.findViewById(R.id.control_panel_guide_new_user_img);
        }else {
            if(!newsTipsShown) {
                lockerNewsTipsBox.setVisibility(View.VISIBLE);
            }else {
                if(!smartStartTipsShown) {
                    smartStartTipsBox.setVisibility(View.VISIBLE);
                }
            }
        }

        resetView();
        // The default wallpaper loads asynchronously on the background executor, after the layout
        // is complete.
        loadDefaultWallpaper();
    }

    private void bindListeners() {
        // The root must be focusable and focused so that key events reach KeyEventListener.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new KeyEventListener(this));
        lockScreenView.setOnDescriptionLongClickListener(new DescriptionLongClickListener(this));
        unlockSwipeView.setSwipeViewListener(new SwipeUnlockListener(this));
        unlockSwipeView.setSwipeViewVerticalListener(new SwipeStateObserver(this));

        wallpaperImage.setOnScrollListener(new AccelerometerScrollListener(this));

        // Two gesture helpers are kept: one wired for double-tap, fling and long press, and one
        // with only a double-tap listener.
        gestureHelper = new GestureHelper(getContext(), new DoubleTapSleepListener(this));
        gestureHelper.setFlingListener(new FlingPointListener(this));
        gestureHelper.setLongPressListener(new LongPressListener(this));

        verticalGestureHelper = new GestureHelper(getContext(), new DoubleTapListener(this));

        notificationView.setOnDispatchTouchEventListener(new WindowTouchListener(this));

        unlockSwipeView.setOnTouchListener(new SwipeTouchListener(this));
        lockScreenView.setOnDescriptionTouchListener(new ModeTouchListener(this));

        smartStartButton.setOnClickListener(new SmartStartClickListener(this));
        redPacketButton.setOnClickListener(new RedPacketClickListener(this));
        lockerNewsButton.setOnClickListener(new WallpaperClickListener(this));

        lockScreenView.getMusicControllerView().addStateListener(new ArrowVisibilityListener(this));

        if (this.notificationView != null ) {
            // Passes the current antiMistakeTouchMode value, which is false on a fresh build
            // because hide() and screen off reset it.
            notificationView.setSwipeListener(antiMistakeTouchMode, getHost());
        }
        notificationView.setINotificationListener(this);
    }

    /**
     * The dialog is created once, but its callback is replaced with a new UnlockActionListener on
     * every call.
     */
    final RedPacketDialog getUnlockHelper() {
        if (unlockHelper == null) {
            unlockHelper = new RedPacketDialog(getHost());
        }
        unlockHelper.setCallback(new UnlockActionListener(this));
        return unlockHelper;
    }


    /**
     * Only a ThemeView16 reacts to the touch point; other themes ignore it.
     */
    void setTouchPoint(PointF pointF){
        if(lockScreenView != null && lockScreenView instanceof ThemeView16){
            ((ThemeView16) lockScreenView).handleTouch(pointF);
        }
    }

    private void loadDefaultWallpaper() {
        backgroundExecutor.execute(new WallpaperLoadTask(this));
    }

    /**
     * Both notification methods synchronize on this controller, so adds and removals from
     * different threads do not interleave inside the notification view.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public synchronized void removeNotification(IScreenNotification iNotification) {
        if (this.notificationView != null ) {
            this.notificationView.removeDuplicateAppNotification(iNotification);
        }
    }

    public synchronized void addNotification(IScreenNotification iNotification) {
        if (this.notificationView != null) {
            this.notificationView.pushNotification(iNotification);
        }
    }

    /**
     * When both drawables are present, they are applied at once and the wallpaper is saved. When
     * either one is missing, the same arguments go to WallpaperApplyTask on the background thread.
     * Nothing happens before the wallpaper views are inflated.
     */
    public void setWallpaper(Drawable drawable, Drawable blurDrawable, Wallpaper wallpaper, boolean scheduleUpdate) {
        if (wallpaperImage != null) {
            if (drawable != null && blurDrawable != null) {
                wallpaperImage.setImageDrawable(drawable);
                blurredWallpaperImage.setImageDrawable(blurDrawable);

                // In this path, wallpaper and the current description must be non-null; the
                // description is set only when it differs from the wallpaper's display text.
                if (!lockScreenView.getDescription().equals(wallpaper.getDisplayDescription())) {
                    lockScreenView.setDescription(wallpaper.getDisplayDescription());
                }

                currentWallpaper = wallpaper;
                syncScrollPosition();

                LockerSettings.setSelectedWallpaper(wallpaper);
                // Only a scheduled update records the current time as the manual-set date.
                if (scheduleUpdate) {
                    LockerSettings.setManualSetWallpaperDate(Calendar.getInstance().getTime());
                }
            } else {
                backgroundExecutor.execute(new WallpaperApplyTask(this, drawable, wallpaper, blurDrawable, scheduleUpdate));
            }
        }
    }

    public void onIntTriple(IntTriple event) {
        lockScreenView.setDataSource(event);
    }

    public void onScreenStateEvent(TextEvent event) {
        // Screen on replays the theme's enter animation after 50 ms (skipped when not showing or
        // suspended) and starts the guide animations.
        if(Intent.ACTION_SCREEN_ON.equals(event.text)) {
            MobclickAgent.onEvent(getContext(), "ScreenOn");
            animateToOffset(50);

            playEnterAnimation();
        }else if(Intent.ACTION_SCREEN_OFF.equals(event.text)) {
            // Pending panel messages are cancelled so the panel does not open while the screen is
            // off.
            messageHandler.removeMessages(2);
            messageHandler.removeMessages(4);

            antiMistakeTouchMode = false;
            if (this.notificationView != null) {
                this.notificationView.setRelieveAntiMistakeTouchMode(antiMistakeTouchMode);
            }

            if (this.controlPanelController != null) {
                this.controlPanelController.resetPanel();
                // Progress 0 restores full opacity for the theme children, unlock tips and
                // notifications, and sets the blur alpha to 0 unless the notification blur is
                // showing.
                setProgress(0f);
            }

            hideOtherControllers();
            resetAfterLock();
            // A suspended controller keeps its share-prepared state instead of being reset.
            if (!suspended) {
                resetView();
            }

            // wakeLock exists once the controller is initialized; a failed release is printed and
            // ignored.
            try{
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every screen event, on or off, is also forwarded to the notification view.
        if (this.notificationView != null) {
            notificationView.onTextEvent(event);
        }
    }

    public void setWallpaperOffset(float offset) {
        if (wallpaperImage != null) {
            // The drag is relative to the current position, not an absolute offset.
            wallpaperImage.dragBy(offset);
        }
    }

    public void setScrollingEnabled(boolean enabled) {
        if (wallpaperImage != null) {
            wallpaperImage.setScrollingEnable(enabled);
        }
    }

    /**
     * Scrolls each wallpaper layer to its own vertical position so the sharp and blurred layers
     * stay aligned after a new image is set.
     */
    public void syncScrollPosition() {
        wallpaperImage.scrollTo(0, (int) wallpaperImage.getY());
        blurredWallpaperImage.scrollTo(0, (int) blurredWallpaperImage.getY());
    }

    final void scheduleDescriptionRefresh() {
        lockScreenView.addAnimationListener(new WallpaperAnimListener(this));
    }

    void showState(DismissableController.DismissListener listener) {
        // Does nothing while the guide controller is already visible; otherwise it is created once
        // and later reused with the new listener through setOptions().
        if (unlockGuideController == null || !unlockGuideController.isShowing()) {
            getHost().setDisplayHidden(false);
            if (unlockGuideController == null) {
                unlockGuideController = new com.drarivo.suite.lockscreen.view.controller.LockScreenController(getHost(), listener);
            } else {
                unlockGuideController.setOptions(listener);
            }

            unlockGuideController.show();
        }
    }

    private void playEnterAnimation() {
        // Any throwable from the guide or theme animations is printed and reported to analytics,
        // so a failing animation does not break screen-on handling.
        try {
            startGuideAnimation();
            startUnlockGuide();
            if(lockScreenView != null) {
                lockScreenView.stopAnimation();
            }
        }catch (Throwable tr) {
            tr.printStackTrace();
            MobclickAgent.reportError(getContext(), "LockScreenViewController startLockScreenViewAnimation " + tr.toString());
        }
    }

    /**
     * Stops both guide animations and brings the theme description back; it is used on screen off
     * and on hide.
     */
    private void resetAfterLock() {
        stopGuideAnimation();
        stopUnlockGuide();
        lockScreenView.showDescription();
    }

    private void startGuideAnimation() {
        if(controlPanelGuideView != null) {
            controlPanelGuideView.start();
        }
    }

    private void stopGuideAnimation() {
        if(controlPanelGuideView != null) {
            controlPanelGuideView.stop();
        }
    }

    final void startUnlockGuide() {
        // Starts only when tips are enabled, the theme allows the guide and the guide view exists.
        if (featureEnabled && showUnlockGuide && unlockGuideView != null) {
            unlockGuideView.start();
        }
    }

    final void stopUnlockGuide() {
        if (unlockGuideView != null) {
            unlockGuideView.stop();
        }
    }

    private void animateToOffset(int delay) {
        // Unlock tips are hidden first, and the theme then plays its animation after the given
        // delay in milliseconds, with SuspendAnimationListener receiving its events.
        if (!isShowing() || suspended) return;
        if (unlockGuideView != null) {
            unlockGuideView.setUnLockTipsViewAlpha(0f);
        }
        lockScreenView.playAnimation(delay, new SuspendAnimationListener(this));
    }

    final void triggerLogic() {
        // A new scheduler is created on each call; nothing is kept between checks.
        NiceAppDownloadScheduler scheduler = new NiceAppDownloadScheduler(getContext());
        scheduler.startNiceAppCheck();
    }

    private void resetView() {
        // After hide(), rootView is null, and this becomes a no-op.
        if (null == rootView) {
            return;
        }
        lockScreenView.prepareForShare();
    }


    @Override
    public boolean onDispatch(ObserverRegistry registry, Bundle bundle) {
        // The observe type is read from the "extra_observe_type" key. Power-key and red-packet
        // events return true. The three change events open the share overlay but still return
        // false. For example, WALLPAPER_CHNAGED shows the share overlay and then returns false.
        if (bundle != null ) {
            LockScreenController.ObserveType type = (LockScreenController.ObserveType) bundle.getSerializable("extra_observe_type");
            if (type != null) {
                switch (type) {
                    case POWER_KEY_LONG_CLICK:
                        onPowerKeyLongClick();
                        return true;
                    case WALLPAPER_CHNAGED:
                    case DESCRIPTION_CHANGED:
                    case LAYOUT_CHANGED:
                        showImageShare();
                        break;
                    case RED_PACKET:
                        // The bundle must carry the notification under "RedPacketExtra", the key
                        // onRedPacket() uses when it passes the event to the host.
                        showRedPacketPage(bundle);
                        return true;
                    default:
                        break;
                }
            }
        }

        return false;
    }

    /**
     * Stops the unlock guide, resumes the theme and starts the unlock swipe; an open share overlay
     * is brought back, and a visible panel is made fully transparent.
     */
    final void onPowerKeyLongClick() {
        stopUnlockGuide();
        lockScreenView.onResume();
        unlockSwipeView.start();

        if (imageShareController != null && imageShareController.isShowing()) {
            imageShareController.showContainer();
        }
        if (controlPanelController != null && controlPanelController.isPanelVisible()) {
            controlPanelController.setPanelAlpha(0f);
        }
    }

    @Override
    public void onNotificationCountChanged(int state) {
        if (blurredWallpaperImage != null) {
            // The blur and mask fade in over 360 ms when there are notifications and the blur is
            // not yet fully opaque. They fade out only when the count is zero and the blur is
            // exactly at alpha 1.
            if (state > 0 && blurredWallpaperImage.getAlpha() != 1f) {
                ViewAnimations.animateAlpha(wallpaperMask, wallpaperMask.getAlpha(), 1f, 360, null);
                ViewAnimations.animateAlpha(blurredWallpaperImage, blurredWallpaperImage.getAlpha(), 1f, 360, null);
            } else if (state == 0 && blurredWallpaperImage.getAlpha() == 1f) {
                ViewAnimations.animateAlpha(wallpaperMask, wallpaperMask.getAlpha(), 0f, 360, null);
                ViewAnimations.animateAlpha(blurredWallpaperImage, 1f, 0f, 360, null);
            }

            if (lockScreenView != null) {
                // blurShown changes only on a zero crossing, so onShareStart and onShareEnd fire
                // once per transition. For counts 0, 2, 3, 0, start fires at 2, nothing happens at
                // 3, and end fires at 0. setProgress() also reads this flag to leave the blur
                // alpha alone.
                if (state > 0 && !blurShown) {
                    blurShown = true;
                    lockScreenView.onShareStart();
                    if (notificationView != null) {
                        notificationView.showClearButton();
                    }
                } else if (state == 0 && blurShown) {
                    blurShown = false;
                    lockScreenView.onShareEnd();
                    if (notificationView != null) {
                        notificationView.hideClearButton();
                    }
                }

                if (null != notificationView) {
                    notificationView.maybeShowClearButton();
                }
            }
        }
    }

    @Override
    public void onNotificationOpenRequested(IScreenNotification iNotification) {
        // Ad type 1 opens a web page from the notification content and type 2 opens a titled web
        // view. The ad is removed from the list for any ad type, including types other than 1 and
        // 2.
        if(iNotification.getNotifyType() == IScreenNotification.NotifyType.NEWS_AD) {
            ZuiAdNotification zuiAdNotification = (ZuiAdNotification) iNotification;
            if(zuiAdNotification.getAdType() == 1) {
                MobclickAgent.onEvent(getContext(), "OPEN_JOKE_AD_NOTIFICATION");
                showWebPage(iNotification.getContent());
            }else if(zuiAdNotification.getAdType() == 2) {
                MobclickAgent.onEvent(getContext(), "open_news_ad_notification");
                showWebView(zuiAdNotification.getTitle(), zuiAdNotification.getNewsAdModel().getUrl());
            }
            notificationView.removeNewsAd(iNotification);
        } else if (LockPolicyUtils.isPasswordRequired()) {
            hasPendingAd = true;
            notificationView.setVisibility(View.GONE);
            pendingAction = new NotificationDismissListener(this, iNotification);
            unlockSwipeView.start();
        }
    }

    @Override
    public void hideMenu() {
        // Unlocks through the host.
        getHost().unlock();
    }

    @Override
    public void setCallback(DismissableController.DismissListener listener) {
        // Queues the listener to run after unlock, resets an open panel and starts the unlock
        // swipe.
        this.hasPendingAd = true;
        this.pendingAction = listener;

        if (this.controlPanelController != null && controlPanelController.isPanelOpen()) {
            this.controlPanelController.resetPanel();
        }

        unlockSwipeView.start();
    }

    @Override
    public void showMenu() {
        restoreFocus(true);
    }

    private void restoreFocus(boolean blurImage) {
        // Focus returns to the root for key handling, and the swipe control snaps back. The
        // pending flag is cleared only when blurImage is true; pendingAction itself is left as it
        // was.
        this.rootView.requestFocus();
        this.unlockSwipeView.resetPosition();

        if (blurImage) {
            this.hasPendingAd = false;
        }

        getHost().setDisplayHidden(true);
    }

    @Override
    public void setProgress(float offset) {
        // Progress is ignored while the floating menu is open.
        if (floatingActionMenu != null && floatingActionMenu.isMenuOpen()) return;

        if (!blurShown) {
            // The blur reaches alpha 1.0 at about offset 0.83 (0.83 x 1.2). Theme children fade as
            // 1 - offset with a floor of 0.2: offset 0.5 gives 0.5, and offset 0.9 gives 0.2.
            blurredWallpaperImage.setAlpha(offset * 1.2f);
        }
        lockScreenView.setChildAlpha(offset <= 0.8f ? 1 - offset : 0.2f);
        if (this.unlockGuideView != null) {
            this.unlockGuideView.setUnLockTipsViewAlpha(1 - offset);
        }
        if (notificationView != null) {
            notificationView.setAlpha(1 - offset);
        }

        // On runs with tips disabled, any panel drag marks the control-panel tip done in settings,
        // on every call.
        if(!featureEnabled) {
            LockerSettings.setControlPanelTipsDone();
        }

        // The new-user guide and news tip fade as 1 - 2 x offset; offset 0.1 gives 0.8. Crossing
        // 0.2 dismisses the guide permanently, saves that in settings and reveals a pending news
        // tip.
        if(!newUserGuideShown) {
            if(offset > 0.2f) {
                newUserGuideShown = true;
                newUserGuideBox.setVisibility(View.GONE);

                if(!newsTipsShown) {
                    lockerNewsTipsBox.setVisibility(View.VISIBLE);
                }

                LockerSettings.setControlPanelTipsDone();
            }else {
                newUserGuideBox.setAlpha(1 - offset * 2);
                if(!newsTipsShown) {
                    lockerNewsTipsBox.setAlpha(1 - offset * 2);
                }
            }
        }else {
            if(!newsTipsShown) {
                lockerNewsTipsBox.setAlpha(1 - offset * 2);
            }
        }
    }

    @Override
    public void setExpanded(boolean wallpaperVisible) {
        // Passes the flag straight to the host's display-hidden state.
        getHost().setDisplayHidden(wallpaperVisible);
    }

    @Override
    public String getStateName() {
        // Reports the package name of the music the theme view is playing.
        return lockScreenView.getPlayingMusicPackageName();
    }


    @Override
    public void setState(MenuState stateName) {
        // OPEN and the fallback branch post UI work on the host handler. CLOSE and the fallback's
        // ReleaseTask run on the background executor, so they are ordered only against other
        // background work.
        if (stateName == MenuState.OPEN) {
            getHandler().post(new OpenMenuRunnable(this));
        } else if (stateName == MenuState.CLOSE) {
            backgroundExecutor.execute(new StopPlayerRunnable(this));
        } else {
            getHandler().post(new RemoveDummySurfaceRunnable(this));
            backgroundExecutor.execute(new ReleaseTask(this));
        }
    }

    @Override
    public boolean isOpened() {
        // Checks the field before asking the helper, so the query never creates a TorchFlasher.
        return this.playerHelper != null && getPlayerHelper().isTorchOn();
    }

    @Override
    public void setGestureListener(TorchFlasher.TorchListener listener) {
        // Both listener methods create the torch helper if needed before changing its listeners.
        getPlayerHelper().addListener(listener);
    }

    @Override
    public void removeGestureListener(TorchFlasher.TorchListener listener) {
        getPlayerHelper().removeListener(listener);
    }

    @Override
    public void open() {
        // A visible, idle panel makes the call return without doing anything; a busy one is reset
        // and hidden first. The same guard opens close(), expand() and showRedPacketPage().
        if (controlPanelController != null && controlPanelController.isPanelVisible()) {
            if(controlPanelController.isPanelIdle()) {
                return;
            }
            controlPanelController.resetPanel();
            controlPanelController.setPanelVisibility(View.INVISIBLE);
        }

        // The controller is created once, but the flashlight switch and gesture listener are
        // reassigned on every call.
        if (feedController == null) {
            NiceLockApplication context = (NiceLockApplication) getContext().getApplicationContext();
            feedController = new FlashlightViewController(context.getLockStateManager());
        }
        feedController.setFlashlightSwitch(this);
        feedController.setGestureListener(new ShowHiddenViewsListener(this));

        if (!smartStartTipsShown) {
            ViewAnimations.fadeOut(smartStartTipsBox, 260, new HideSmartStartTipsListener(this));
        }

        if(!newUserGuideShown) {
            ViewAnimations.fadeOut(newUserGuideBox, 260, new HideNewUserGuideListener(this));
        }

        if (!newsTipsShown) {
            ViewAnimations.fadeOut(lockerNewsTipsBox, 260, new HideLockerNewsTipsListener(this));
        }

        // The theme stops and the container fades out over 260 ms while the blur fades to full,
        // before the overlay is shown.
        lockScreenView.onDestroy();
        ViewAnimations.fadeOut(container, 260, null);
        ViewAnimations.animateAlpha(blurredWallpaperImage, blurredWallpaperImage.getAlpha(), 1F, 260, null);

        feedController.show();
    }

    @Override
    public void close() {
        if (controlPanelController != null && controlPanelController.isPanelVisible()) {
            if(controlPanelController.isPanelIdle()) {
                return;
            }
            controlPanelController.resetPanel();
            controlPanelController.setPanelVisibility(View.INVISIBLE);
        }

        // The gesture listener is attached only when the controller is first created. Unlike the
        // other entry points, the three side buttons also fade out, and the overlay appears 100 ms
        // later through ShowGoodsRunnable.
        if (goodsController == null) {
            NiceLockApplication context = (NiceLockApplication) getContext().getApplicationContext();
            goodsController = new WallpaperRandomViewController(context.getLockStateManager());
            goodsController.setGestureListener(new ReleaseGoodsViewListener(this));
        }

        lockScreenView.onDestroy();
        ViewAnimations.fadeOut(container, 260, null);
        ViewAnimations.fadeOut(smartStartButton, 260, null);
        ViewAnimations.fadeOut(redPacketButton, 260, null);
        ViewAnimations.fadeOut(lockerNewsButton, 260, null);
        ViewAnimations.animateAlpha(blurredWallpaperImage, blurredWallpaperImage.getAlpha(), 1F, 260, null);
        if(!smartStartTipsShown) {
            ViewAnimations.fadeOut(smartStartTipsBox, 260, new HideSmartStartTipsListenerAlt(this));
        }
        if(!newUserGuideShown) {
            ViewAnimations.fadeOut(newUserGuideBox, 260, new HideNewUserGuideListenerAlt(this));
        }
        if (!newsTipsShown) {
            ViewAnimations.fadeOut(lockerNewsTipsBox, 260, new HideLockerNewsTipsListenerAlt(this));
        }

        getHandler().postDelayed(new ShowGoodsRunnable(this), 100);
    }

    final void finishAfterAnimation() {
        // The settings page opens after 360 ms on the host handler.
        getHandler().postDelayed(new OpenRedPacketSettingsRunnable(this), 360);
    }

    @Override
    public void collapse() {
        // The camera runnable is posted with the same 360 ms delay.
        getHandler().postDelayed(new OpenCameraWatcherRunnable(this), 360);
    }

    @Override
    public void expand() {
        if (controlPanelController != null && controlPanelController.isPanelVisible()) {
            if(controlPanelController.isPanelIdle()) {
                return;
            }
            controlPanelController.resetPanel();
            controlPanelController.setPanelVisibility(View.INVISIBLE);
        }

        // showPrompt() is wired only when the controller is first created; later calls just show
        // it again.
        if (newsDetailController == null) {
            NiceLockApplication context = (NiceLockApplication) getContext().getApplicationContext();
            newsDetailController = new NoteViewController(context.getLockStateManager());
            newsDetailController.showPrompt(new ShowHiddenViewsListenerTwo(this));
        }

        if(!smartStartTipsShown) {
            ViewAnimations.fadeOut(smartStartTipsBox, 260, new HideSmartStartTipsListenerTwo(this));
        }
        if(!newUserGuideShown) {
            ViewAnimations.fadeOut(newUserGuideBox, 260, new HideNewUserGuideListenerTwo(this));
        }
        if (!newsTipsShown) {
            ViewAnimations.fadeOut(lockerNewsTipsBox, 260, new HideLockerNewsTipsListenerTwo(this));
        }

        lockScreenView.onDestroy();
        ViewAnimations.fadeOut(container, 260, null);
        ViewAnimations.animateAlpha(blurredWallpaperImage, blurredWallpaperImage.getAlpha(), 1F, 260, null);

        newsDetailController.show();
    }

    @Override
    public void release() {
        // The release task and the delayed settings runnable run on different threads,
        // independently of each other.
        backgroundExecutor.execute(new ReleaseTask(this));
        getHandler().postDelayed(new OpenWallpaperSettingsRunnable(this), 360);
    }

    /**
     * Created on first use and then reused for the love icon, its animation and the love request.
     */
    final LockerWallpaperLoveLogic getNiceLockerController() {
        if (niceLockerController  == null) {
            niceLockerController = new LockerWallpaperLoveLogic(getContext());
        }

        return niceLockerController;
    }

    @Override
    public void animateTo(final MenuAnimator animator, int x, int y) {
        // Without a logged-in user, the selection is cleared and the login overlay opens with a
        // warning text. A logged-in user who has not yet loved the wallpaper gets the icon at (x,
        // y), a marked selection and a love request for currentWallpaper. If it is already loved,
        // the selection is just cleared.
        if (!LockerSettings.hasLoginUser()) {
            animator.setHasSelection(false);
            if (loginController == null) {
                loginController = new UserLoginController(getHost());
                loginController.setGestureListener(new SetDisplayHiddenListener(this));
                loginController.setGestureListener(new WallpaperLoginCallback(this, x, y));
            }

            if (!smartStartTipsShown) {
                ViewAnimations.fadeOut(smartStartTipsBox, 260, new HideSmartStartTipsListenerThree(this));
            }

            if (!newUserGuideShown) {
                ViewAnimations.fadeOut(newUserGuideBox, 260, new HideNewUserGuideListenerThree(this));
            }

            if (!newsTipsShown) {
                ViewAnimations.fadeOut(lockerNewsTipsBox, 260, new HideLockerNewsTipsListenerThree(this));
            }

            lockScreenView.onDestroy();
            ViewAnimations.fadeOut(container, 260, null);
            ViewAnimations.animateAlpha(blurredWallpaperImage, blurredWallpaperImage.getAlpha(), 1F, 260, null);

            loginController.show();
            loginController.setWarnText(getContext().getString(R.string.login_tips_post_nice));

        } else if (!floatingActionMenu.isLoveSelected()) {
            getNiceLockerController().showLoveIcon(floatingActionMenu, x, y);
            getNiceLockerController().playShowAnimation();

            animator.setHasSelection(true);
            getNiceLockerController().loveWallpaper(currentWallpaper, null);
        } else {
            animator.setHasSelection(false);
        }
    }


    @Override
    public void reset() {
        // The share overlay opens only when the swipe control is idle (not dragging, animating or
        // locked) and anti-mistake mode is on or the policy check passes.
        if (!this.unlockSwipeView.isDragging() && !this.unlockSwipeView.isAnimating() && !unlockSwipeView.isLocked()
                && (antiMistakeTouchMode || LockPolicyUtils.checkAntiMistakeTouch(getHost()))) {
            showImageShare();
        }
    }

    /**
     * Uses rootView.findViewById, so rootView must still be inflated when this runs.
     */
    private void showImageShare() {

        // The controller and its two listeners are created once and reused.
        if (imageShareController == null) {
            imageShareController = new ShareOverlayController(getHost());
            imageShareController.setGestureListener(new ShowHiddenViewsListenerThree(this));
            imageShareController.setListener(new ScreenStateAdapter(this));
        }
        if(this.wallpaperImage != null && wallpaperImage.getDrawable() instanceof BitmapDrawable) {
            Bitmap wallpaperBitmap = ((BitmapDrawable) wallpaperImage.getDrawable()).getBitmap();
            // The share offset adds 2 to the maximum horizontal scroll and then adds the current
            // scroll: with a maximum of 100 and a scroll of 30, the offset is 132.
            int scrollX = this.wallpaperImage.getMaxScrollX() + 1 + 1;
            int offsetX = this.wallpaperImage.getScrollX() + scrollX;

            List<MixElement> elements = new ArrayList<>();
            // The background mask is added first, then each non-null canvas view of the theme, so
            // the mask layers under the theme content.
            if(lockScreenView != null) {
                List<View> viewList = lockScreenView.getCanvasViewsForShare();
                View maskView = rootView.findViewById(R.id.img_bg_mask);
                if (maskView != null) {
                    elements.add(new ViewMixElement(maskView, 0, 0, 1));
                }
                for(View view : viewList) {
                    if(view != null) {
                        elements.add(new ViewMixElement(view, 0, 0, 1));
                    }
                }
            }

            ImageShareInfo shareInfo = new ImageShareInfo(wallpaperBitmap, offsetX, elements, null, null);
            // Only the music-note theme puts the watermark at the top.
            if (lockScreenView instanceof MusicNoteThemeView) {
                shareInfo.setWatermarkTop(true);
            } else {
                shareInfo.setWatermarkTop(false);
            }
            shareInfo.setDescription(lockScreenView.getImgDescForShare());

            imageShareController.setShareInfo(shareInfo);
        }else {
            imageShareController.setShareInfo((ImageShareInfo) null);
        }

        imageShareController.show();
        // Maps the theme class to a code from 1 to 10, or 0 for any other theme. The instanceof
        // checks stop at the first match, so if one theme class extends another listed later, the
        // earlier code wins.
        int theme = 0;
        if(lockScreenView != null) {
            if(lockScreenView instanceof DefaultThemeView) {
                theme = 1;
            }else if(lockScreenView instanceof MusicNoteThemeView) {
                theme = 2;
            }else if(lockScreenView instanceof LinesThemeView) {
                theme = 3;
            }else if(lockScreenView instanceof DateWeekThemeView) {
                theme = 4;
            }else if(lockScreenView instanceof DateThemeView) {
                theme = 5;
            }else if(lockScreenView instanceof DateThemeView2) {
                theme = 6;
            }else if(lockScreenView instanceof ClockThemeView) {
                theme = 7;
            }else if(lockScreenView instanceof DateClockThemeView) {
                theme = 8;
            }else if(lockScreenView instanceof MusicThemeView) {
                theme = 9;
            }else if(lockScreenView instanceof WeekThemeView2) {
                theme = 10;
            }
        }
        imageShareController.animateIn(theme);
    }

    final void showFeedPage() {
        getHost().setDisplayHidden(false);
        // The callback is wired only when the controller is first created.
        if (smartStartController == null) {
            smartStartController = new SmartStartViewController(getHost());
            smartStartController.showWithCallback(new UnlockHintShowListener(this));
        }
        lockScreenView.onDestroy();

        ViewAnimations.fadeOut(container, 260, null);
        ViewAnimations.animateAlpha(blurredWallpaperImage, blurredWallpaperImage.getAlpha(), 1F, 260, null);

        // Opening this page dismisses the smart-start tip for good, in memory and in settings; the
        // other tips are only faded.
        if(!smartStartTipsShown) {
            smartStartTipsShown = true;
            LockerSettings.setSmartStartTipsDone();
            ViewAnimations.fadeOut(smartStartTipsBox, 260, new HideSmartStartTipsEndListener(this));
        }
        if (!newsTipsShown) {
            ViewAnimations.fadeOut(lockerNewsTipsBox, 260, new HideNewsTipsListener(this));
        }
        if(!newUserGuideShown) {
            ViewAnimations.fadeOut(newUserGuideBox, 260, new HideNewUserGuideEndListener(this));
        }
        smartStartController.show();
    }

    final void showLockerNews() {
        getHost().setDisplayHidden(false);
        if(lockerNewsController == null) {
            lockerNewsController = new LockerNewsController(getHost());
        }
        lockerNewsController.setGestureListener(new UnlockHintPlainListener(this));
        lockScreenView.onDestroy();
        ViewAnimations.fadeOut(container, 260, null);
        ViewAnimations.animateAlpha(blurredWallpaperImage, blurredWallpaperImage.getAlpha(), 1F, 260, null);

        // With tips disabled, the news tip is marked done first, so the fade block below is
        // skipped. With tips enabled, that block marks it done and fades it.
        if (!featureEnabled) {
            newsTipsShown = true;
            LockerSettings.setLockerNewsTipsDone();
        }

        if(!smartStartTipsShown) {
            ViewAnimations.fadeOut(smartStartTipsBox, 260, null);
        }
        if(!newsTipsShown) {
            newsTipsShown = true;
            LockerSettings.setLockerNewsTipsDone();
            ViewAnimations.fadeOut(lockerNewsTipsBox, 260, null);
        }

        if(!newUserGuideShown) {
            ViewAnimations.fadeOut(newUserGuideBox, 260, null);
        }

        lockerNewsController.show();
    }

    private void showWebPage(String url) {
        getHost().setDisplayHidden(false);
        if(webContentController == null) {
            webContentController = new JokeViewController(getHost());
        }
        // The URL travels inside StringActionListener, and the popup is shown before the lock
        // screen fades.
        webContentController.showPopup(new StringActionListener(this, url));
        lockScreenView.onDestroy();
        ViewAnimations.fadeOut(container, 260, null);
        ViewAnimations.animateAlpha(blurredWallpaperImage, blurredWallpaperImage.getAlpha(), 1F, 260, null);

        if (!featureEnabled) {
            newsTipsShown = true;
            LockerSettings.setLockerNewsTipsDone();
        }

        if(!smartStartTipsShown) {
            ViewAnimations.fadeOut(smartStartTipsBox, 260, null);
        }
        if(!newsTipsShown) {
            newsTipsShown = true;
            LockerSettings.setLockerNewsTipsDone();
            ViewAnimations.fadeOut(lockerNewsTipsBox, 260, null);
        }
        if(!newUserGuideShown) {
            ViewAnimations.fadeOut(newUserGuideBox, 260, null);
        }

        webContentController.show();
    }

    final void openDefaultWebView() {
        MobclickAgent.onEvent(getContext(), "LockerNewsEnterViaLauncher");

        // The URL comes from a remote config parameter. Null, blank or the literal text "null"
        // falls back to the locker news page; for example, " null " trims to "null" and opens
        // news.
        String adWebUrl = MobclickAgent.getConfigParams(getContext(), "LockScreen_ad_url");
        Log.e(TAG, "openDefaultLockWebView: adWebUrl = " + adWebUrl);
        if (adWebUrl == null || "".equals(adWebUrl.trim()) || "null".equals(adWebUrl.trim())) {
            showLockerNews();
        } else {
            showWebView(getContext().getString(R.string.app_name), adWebUrl);
        }
    }

    private void showWebView(String title, String url) {
        getHost().setDisplayHidden(false);
        if(webViewController == null) {
            webViewController = new WebViewController(getHost());
        }
        // Title and URL travel in PairActionListener; the news-tip handling matches
        // showLockerNews().
        webViewController.showPopup(new PairActionListener(this, title, url));
        lockScreenView.onDestroy();
        ViewAnimations.fadeOut(container, 260, null);
        ViewAnimations.animateAlpha(blurredWallpaperImage, blurredWallpaperImage.getAlpha(), 1F, 260, null);

        if (!featureEnabled) {
            newsTipsShown = true;
            LockerSettings.setLockerNewsTipsDone();
        }

        if(!smartStartTipsShown) {
            ViewAnimations.fadeOut(smartStartTipsBox, 260, null);
        }
        if(!newsTipsShown) {
            newsTipsShown = true;
            LockerSettings.setLockerNewsTipsDone();
            ViewAnimations.fadeOut(lockerNewsTipsBox, 260, null);
        }
        if(!newUserGuideShown) {
            ViewAnimations.fadeOut(newUserGuideBox, 260, null);
        }

        webViewController.show();
    }

    final void showWallpaperShare() {
        getHost().setDisplayHidden(false);

        if(wallpaperShareController == null) {
            wallpaperShareController = new DescriptionModifyViewController(getHost());
            wallpaperShareController.setGestureListener(new DescriptionUpdateListener(this));
        }
        lockScreenView.onDestroy();
        ViewAnimations.fadeOut(container, 260, null);
        ViewAnimations.animateAlpha(blurredWallpaperImage, blurredWallpaperImage.getAlpha(), 1F, 260, null);

        if(!smartStartTipsShown) {
            ViewAnimations.fadeOut(smartStartTipsBox, 260, null);
        }
        if(!newsTipsShown) {
            ViewAnimations.fadeOut(lockerNewsTipsBox, 260, null);
        }
        if(!newUserGuideShown) {
            ViewAnimations.fadeOut(newUserGuideBox, 260, null);
        }

        // The overlay edits currentWallpaper, and opening it turns off the description tips for
        // good, in settings.
        wallpaperShareController.setWallpaper(currentWallpaper);
        wallpaperShareController.show();
        lockScreenView.setShowDescriptionTips(false);
        LockerSettings.setChangeWallpaperTipsDone();
    }


    /**
     * Created on first use; public callers and the torch methods all share this one instance.
     */
    public TorchFlasher getPlayerHelper() {
        if (playerHelper == null) {
            playerHelper = new TorchFlasher(getContext());
        }

        return playerHelper;
    }


    public void onLockStateChanged(LockScreenController.LockState2 state) {
        // The torch is released only if the helper was ever created, which avoids building one
        // just to release it.
        if (this.playerHelper != null) {
            setState(MenuState.RELEASE);
        }

        if (feedController != null) {
            feedController.resetState();
        }

        if (lockerNewsController != null) {
        }
    }

    @Override
    public void animateState(MenuState stateName) {
        if (stateName == MenuState.OPEN) {
            // The parent check keeps the surface from being added twice, which would throw because
            // a view can have only one parent.
            if (dummySurface.getParent() == null) {
                container.addView(dummySurface, new RelativeLayout.LayoutParams(1, 1));
            }

            getPlayerHelper().startBlinking(dummySurface);
        } else {
            // The surface is removed only if it is still in the container; a new
            // ControllerWorkerThread is started on each call.
            if (dummySurface.getParent() == container) {
                container.removeView(dummySurface);
            }

            new ControllerWorkerThread(this).start();
        }
    }

    /**
     * Delivered by the event bus only while registered, between show() and hide(), so rootView is
     * inflated whenever this runs.
     */
    @Subscribe
    public void onDanmakuEditStateChanged(FlagEvent event) {
        // Enabling hides the theme and fades the container out while the danmaku mask fades in.
        // Disabling refocuses the root, pauses the theme, fades the container back in and fades
        // the mask out.
        if(event.enabled){
            getHost().setDisplayHidden(false);

            lockScreenView.onDestroy();
            ViewAnimations.fadeOut(container, 260, null);
            ViewAnimations.animateAlpha(danmakuBgMask, 0f, 1f, 260, new ShowViewAnimatorListener(this));
        }else{
            rootView.requestFocus();
            getHost().setDisplayHidden(true);

            lockScreenView.onPause();
            ViewAnimations.fadeIn(container, 260, null);
            ViewAnimations.animateAlpha(danmakuBgMask, 1f, 0f, 260, new HideViewAnimatorListener(this));
        }
    }

    final boolean isScreenInteractive() {
        // Uses isInteractive() from API 20 onward and isScreenOn() before it; powerManager exists
        // only after ensureInitialized().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();
        } else {
            return powerManager.isScreenOn();
        }
    }

    public void onRedPacket(Notification notification) {
        // Direct opening needs both no password and the enter-directly setting. The notification
        // is opened and checked, and the host is refreshed. A grab then leads to the deferred
        // runnable after 1 s; no grab leads to runUnlock(false).
        if (!LockPolicyUtils.isPasswordRequired() && AppSettings.isRedPacketEnterWeChat()) {
            MobclickAgent.onEvent(getContext(), "RedPacketCome");
            MobclickAgent.onEvent(getContext(), "RedPacketGrab");
            MobclickAgent.onEvent(getContext(), "RedPacketUnlockLocationWeChat");

            RedPacketNotifier.openRedPacket(getContext(), notification);
            boolean grabbed = RedPacketNotifier.checkRedPacket(getContext());
            getHost().refresh();
            if (grabbed) {
                getHandler().postDelayed(new DeferredStateRunnable(this, grabbed), 1000);
            } else {
                getHost().runUnlock(false);
            }
        } else {
            // Otherwise the notification goes to the host under "RedPacketExtra", the same key
            // showRedPacketPage() reads.
            Bundle extras = new Bundle();
            extras.putParcelable("RedPacketExtra", notification);
            getHost().notifyRedPacket(extras);
        }
    }

    private void showRedPacketPage(Bundle extras) {
        Notification notification = extras.getParcelable("RedPacketExtra");
        getHost().setDisplayHidden(false);
        if (controlPanelController != null && controlPanelController.isPanelVisible()) {
            if(controlPanelController.isPanelIdle()) {
                return;
            }
            controlPanelController.resetPanel();
            controlPanelController.setPanelVisibility(View.INVISIBLE);
        }

        if(redPacketController == null) {
            redPacketController = new RedPacketViewController(getHost());
        }

        // A showing unlock guide is hidden so it does not sit over the red-packet page.
        if (unlockGuideController != null && unlockGuideController.isShowing()) {
            unlockGuideController.hide();
        }

        redPacketController.showPrompt(new UnlockArrowShowListener(this));

        if(!smartStartTipsShown) {
            ViewAnimations.fadeOut(smartStartTipsBox, 260, new HideSmartStartTipsListener(this));
        }
        if(!newUserGuideShown) {
            ViewAnimations.fadeOut(newUserGuideBox, 260, new HideNewUserGuideListener(this));
        }
        if (!newsTipsShown) {
            ViewAnimations.fadeOut(lockerNewsTipsBox, 260, new HideNewsTipsEndListener(this));
        }

        lockScreenView.onDestroy();
        ViewAnimations.fadeOut(container, 260, null);
        ViewAnimations.animateAlpha(blurredWallpaperImage, blurredWallpaperImage.getAlpha(), 1F, 260, null);

        // The notification read from the bundle is passed to the page, after the container and
        // tips have started fading.
        redPacketController.show(notification);
    }
}
