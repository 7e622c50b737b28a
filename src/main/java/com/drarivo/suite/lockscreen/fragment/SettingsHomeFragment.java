/*
 * Builds and runs the settings home page of the lock screen app, turning stored preferences
 * (AppSettings2, LockerSettings), ROM checks and permission checks into switches, rows and cards,
 * and writing user changes back. initData reads the version codes and survey config, and
 * createContentView uses them while it sets every switch's checked state before registering this
 * fragment as the switch's OnCheckedChangeListener. attachContent then wires the click listeners.
 * onCheckedChanged routes switch changes by view id and queues most writes on a single-thread
 * executor, which keeps them in order. onActivityResult and the Otto bus handlers recheck
 * permissions or update labels after other screens return.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.common.recommendation.RecommendedAppModel;
import com.garvinex.common.requestcache.RequestCacheBuilder;
import com.garvinex.library.helper.UpgradeHelper;
import com.garvinex.library.model.UpdateInfo;
import com.garvinex.library.model.UpdateInfo.UpdateType;
import com.garvinex.library.ui.UpgradeDialog;
import com.garvinex.suite.utils.app.ChannelUtils;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.RomChecker;
import com.garvinex.suite.utils.intent.IntentUtils;
import com.garvinex.suite.utils.log.LogUtil;
import com.garvinex.suite.utils.net.NetworkUtils;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.CountEvent;
import com.drarivo.suite.lockscreen.bus.event.NotificationAccessEvent;
import com.drarivo.suite.lockscreen.bus.event.NotificationOpenedEvent;
import com.drarivo.suite.lockscreen.bus.event.SuccessMessageEvent;
import com.drarivo.suite.lockscreen.bus.event.ValueEvent;
import com.drarivo.suite.lockscreen.logic.ad.LockerAdManager;
import com.drarivo.suite.lockscreen.model.NewAdModel;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.service.SystemNotificationService;
import com.drarivo.suite.lockscreen.utils.AppOpsUtils;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.DaemonServiceUtils;
import com.drarivo.suite.lockscreen.utils.DmUtil;
import com.drarivo.suite.lockscreen.utils.LockTimeLabels;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.NotificationUtils;
import com.drarivo.suite.lockscreen.utils.ShortcutUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.UpgradeCheckUtils;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;
import com.drarivo.ui.view.ZMScrollView;
import com.drarivo.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 首页设置界面
 */
public class SettingsHomeFragment extends BaseContentFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Puts nothing in an arguments Bundle, so every value the page shows comes from stored
     * settings when the view is built.
     */
    public static SettingsHomeFragment newInstance() {
        SettingsHomeFragment instance = new SettingsHomeFragment();
        return instance;
    }

    /**
     * Package-private, like the other fields without a modifier, so classes in this package can
     * reach it.
     */
    ZMScrollView scrollView;
    View topShadow;
    View topShadowStable;
    View topBar;
    View niceLockText;
    private TextView dynamicActionText;
    /**
     * A single thread runs the setting writes queued by onCheckedChanged one at a time, in the
     * order they were queued and off the UI thread. onDestroy shuts it down, so nothing can be
     * queued after that.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    private ViewGroup disableSysLockerBox;
    private ViewGroup usageAccessBox;
    private ViewGroup redPacketBox;

    private ViewGroup openFloatWindowBox;
    private ViewGroup allowAutoLaunchBox;
    private ViewGroup flyme4AutoLaunchBox;

    private ViewGroup faqBox;
    private ViewGroup uninstallBox;
    private ViewGroup checkUpgradeBox;
    private ViewGroup surveyBox;
    private ViewGroup survey2Box;
    private ViewGroup downloadNiceAppBox;
    private ViewGroup wantUninstallBox;
    private ViewGroup joinUsBox;
    private ViewGroup aboutUsBox;
    private ViewGroup feedbackBox;
    private ViewGroup permissionDescBox;
    private ViewGroup danmakuBox;

    Switch lockSwitch;

    private Switch notificationsSwitch;
    private Switch immersiveModeSwitch;
    private Switch accelerometerSwitch;
    private Switch proximitySwitch;
    private Switch antiMistakeTouchSwitch;
    private Switch smartWakeUpScreenSwitch;
    private Switch redPacketWarnSwitch;
    private Switch lockStatusBarSwitch;
    private Switch lockSoundSwitch;

    private Switch lockerNewsLauncherSwitch;

    ViewGroup shareCardBox;
    private ViewGroup shareCardContent;

    private ImageView shareCardCloseImg;

    private TextView shareText;

    /**
     * Compared with currentVersionCode in createContentView: for example, latest 41 against
     * current 40 selects the has_new_version subtitle, and 40 against 40 selects
     * check_new_version.
     */
    int latestVersionCode;
    int currentVersionCode;

    private ViewGroup selectNotificationsAppsBox;
    private ViewGroup boosterIgnoreListBox;
    private ViewGroup quickLaunchAppsBox;
    private ViewGroup controlPanelStyleBox;
    private TextView controlPanelStyleText;

    private ViewGroup lockScreenLongPressBox;
    private TextView lockScreenLongPressText;

    private ViewGroup showQuickLaunchButtonBox;
    CheckBox showQuickLaunchButtonCheckBox;
    private ViewGroup showQuickLaunchBox;

    CheckBox wakeUpScreenCheckBox;
    private ViewGroup wakeUpScreenBox;

    private ViewGroup showLockerNewsButtonBox;
    CheckBox showLockerNewsButtonCheckBox;

    private ViewGroup wxAdCardBox;
    private ImageView wxAdImage;

    protected IWXAPI wxApi;

    String surveyUrl;
    private String surveyTitleText;
    private String surveyTitleColor;
    String survey2Url;
    private String survey2TitleText;
    private String survey2TitleColor;

    private View initialSettingCard;
    private View miuiFloatWindowBox;
    View miuiAutoLaunchBox;

    private View openSysNotifyBox;

    View initDisableSysLockerBox;

    /**
     * Starts false. createContentView and onActivityResult (request 1003) set it from the overlay
     * permission check.
     */
    private boolean miuiFloatWindowDone = false;
    /**
     * Starts false. createContentView sets it true off MIUI, or on MIUI when the stored
     * auto-launch flag is already set.
     */
    boolean autoLaunchDone = false;
    /**
     * Tracks the Flyme 4 auto-launch/overlay step, which is recomputed in createContentView and by
     * request 1004 in onActivityResult.
     */
    private boolean flymeAutoLaunchDone = false;


    private View flymeAutoLaunchFloatWindowBox;


    private Button evaluateGoodButton;
    private Button evaluateBadButton;

    private TextView checkVersionTitle;
    TextView checkVersionSubTitle;

    TextView surveyTitleView;
    TextView survey2TitleView;

    TextView autoSleepTimeText;

    ProgressBar updateProgress;
    ImageView updateArrow;

    /**
     * Filled by loadRecommendedApps with the fetched apps whose advert id appears in the stored
     * show list. The 2 is only an initial capacity, but only the first two entries get buttons.
     */
    ArrayList<RecommendedAppModel> recommendedApps = new ArrayList<RecommendedAppModel>(2);

    private Button shareToFriendsButton;
    private Button shareToOtherButton;

    /**
     * Monitor held while onCheckedChanged handles the main lock switch.
     */
    private Object lockObject = new Object();

    /**
     * The card type last stored in AppSettings2. createContentView switches on it and expects
     * "AD", "Evaluate" or "Share".
     */
    String cardType;

    private ZMDownloadManager downloadManager;

    /**
     * Set true once request 1003 has returned to onActivityResult.
     */
    boolean miuiFloatWindowResumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the @Subscribe handlers below. onDestroy() unregisters, so the two calls must stay
        // paired.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before calling super, the reverse of the order in onCreate().
        BusProvider.getBus().unregister(this);
        ((ExecutorService) executor).shutdown();
        // shutdown() rejects new tasks but lets writes already queued finish, so pending setting
        // writes still reach storage.
        super.onDestroy();
    }

    /**
     * Starts the upgrade checks and fills the version codes and survey fields that
     * createContentView reads. Survey values come from remote config, with keys chosen by the
     * device locale.
     */
    @Override
    protected void initData() {
        UpgradeCheckUtils.checkUpgrade(getActivity(), true, null);
        UpgradeHelper.checkUpgradeWithResult(getActivityContext(), false, null);

        // The WeChat API handle is created and the app id registered with it, and the handle is
        // kept in wxApi.
        wxApi = WXAPIFactory.createWXAPI(getActivityContext(), "WECHAT_APP_ID", false);
        wxApi.registerApp("WECHAT_APP_ID");

        currentVersionCode = PackageUtils.getVersionCode(getActivity());
        try {
            // Everything below runs inside one try. If any call throws, the remaining fields stay
            // null, and createContentView treats null like an empty string, so the survey boxes
            // stay hidden.
            latestVersionCode = UpgradeHelper.getLastVersion(getActivityContext());
            Configuration cfg = getResources().getConfiguration();
            Locale locale = cfg.locale;
            // The country picks the config key set: CN uses unsuffixed keys and TW uses keys
            // ending in _tw. Any other country reads only survey_url_en, so survey2Url and both
            // title fields stay null there.
            if ("CN".equalsIgnoreCase(locale.getCountry())) {
                surveyUrl = MobclickAgent.getConfigParams(getActivity(), "survey_url");
                surveyTitleText = MobclickAgent.getConfigParams(getActivity(), "survey_title");
                surveyTitleColor = MobclickAgent.getConfigParams(getActivity(), "survey_title_color");
                survey2Url = MobclickAgent.getConfigParams(getActivity(), "survey2_url");
                survey2TitleText = MobclickAgent.getConfigParams(getActivity(), "survey2_title");
                survey2TitleColor = MobclickAgent.getConfigParams(getActivity(), "survey2_title_color");
            } else if ("TW".equalsIgnoreCase(locale.getCountry())) {
                surveyUrl = MobclickAgent.getConfigParams(getActivity(), "survey_url_tw");
                surveyTitleText = MobclickAgent.getConfigParams(getActivity(), "survey_title_tw");
                surveyTitleColor = MobclickAgent.getConfigParams(getActivity(), "survey_title_color_tw");
                survey2Url = MobclickAgent.getConfigParams(getActivity(), "survey2_url_tw");
                survey2TitleText = MobclickAgent.getConfigParams(getActivity(), "survey2_title_tw");
                survey2TitleColor = MobclickAgent.getConfigParams(getActivity(), "survey2_title_color_tw");
            } else {
                surveyUrl = MobclickAgent.getConfigParams(getActivity(), "survey_url_en");
            }
            LogUtil.info("mSurvey2Url = " + survey2Url);
            LogUtil.info("mSurveyUrl = " + surveyUrl);
            LogUtil.info("uri is null:" + (surveyUrl == null));
            if (TextUtils.isEmpty(surveyUrl) || !surveyUrl.toLowerCase(Locale.ENGLISH).startsWith("http")) {
                surveyUrl = "";
            }
            LogUtil.info("uri2 is null:" + (survey2Url == null));
            if (TextUtils.isEmpty(survey2Url) || !survey2Url.toLowerCase(Locale.ENGLISH).startsWith("http")) {
                survey2Url = "";
            }
            LogUtil.info("mSurvey2Url = " + survey2Url);

        } catch (Exception exc) {
        }
    }

    /**
     * Checks notification access in one of three ways by API level: below 18 it asks whether
     * SystemNotificationService is enabled, from 18 through 22 it uses
     * AppUtils.hasNotificationAccess, and from 23 on it uses NotificationUtils.isListenerEnabled.
     */
    private boolean isNotificationListenerEnabled() {
        boolean enabled = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            enabled = AppUtils.isServiceEnabled(getActivity(),
                    new ComponentName(getActivity(), SystemNotificationService.class));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            enabled = AppUtils.hasNotificationAccess(getActivity());
        } else {
            enabled = NotificationUtils.isListenerEnabled(getActivityContext());
        }
        return enabled;
    }

    /**
     * Shows the initial setting card while any of five conditions is unmet (MIUI overlay, MIUI
     * auto-launch, notification listener, disable system lock, Flyme auto-launch), and hides it
     * once all hold. For example, with only the listener missing it stores true, shows the card
     * and returns true. These conditions match the ones in createContentView, so change both
     * together.
     */
    final boolean refreshInitialSettingCard() {
        boolean isShowInitalSettingCard = false;
        if (!AppSettings2.isMiuiSpecialFloatWindowSetting() || !AppSettings2.isMiuiSpecialAutoLaunchSetting() || !isNotificationListenerEnabled() || !AppSettings2.isInitDisableSysLockDown() || !AppSettings2.isFlymeSpecialAutoLaunchFloatWindowsSetting()) {
            AppSettings2.setShowInitCard(true);
            initialSettingCard.setVisibility(View.VISIBLE);
            isShowInitalSettingCard = true;
        } else {
            AppSettings2.setShowInitCard(false);
            initialSettingCard.setVisibility(View.GONE);
        }
        return isShowInitalSettingCard;
    }

    /**
     * Picks one random ad. With none, the card box is hidden. Otherwise the cover image loads
     * asynchronously into wxAdImage, and the box keeps the visibility set in the layout.
     */
    private void loadWxAd() {
        NewAdModel adModel = LockerAdManager.pickRandomWxAd(getActivityContext());
        wxAdCardBox = (ViewGroup) findContentViewById(R.id.wx_ad_card_box);
        wxAdImage = (ImageView) findContentViewById(R.id.wx_ad_img);
        if (adModel == null) {
            wxAdCardBox.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(adModel.getCoverUrl(), wxAdImage);
            wxAdImage.setOnClickListener(new AdClickListener(this, adModel));
        }
    }

    /**
     * Inflates the page, settles the stored ROM and permission flags, shows only the rows each
     * device needs, and sets every control from stored state. The version and survey fields used
     * here come from initData.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds,
        // which is why the flag is added first on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.setting_home_status_bar_color));
        }

        View contentView = inflater.inflate(R.layout.settings_home_fragment, container);
        // loadWxAd looks up views by id, so it has to run after the inflate above.
        loadWxAd();
        topBar = findContentViewById(R.id.box_topbar);
        shareText = (TextView) findContentViewById(R.id.btn_share);
        shareText.setVisibility(View.GONE);
        dynamicActionText = (TextView) findContentViewById(R.id.btn_dynamic_action);

        scrollView = (ZMScrollView) findContentViewById(R.id.scroll_view);
        topShadow = findContentViewById(R.id.img_top_shadow);
        topShadowStable = findContentViewById(R.id.img_top_shadow_stable);
        niceLockText = findContentViewById(R.id.txt_nice_lock);
        lockSwitch = (Switch) findContentViewById(R.id.swh_lock);
        // The checked state is set before the listener is attached, so restoring the stored value
        // does not fire onCheckedChanged. The same order is kept for every switch and checkbox
        // below.
        lockSwitch.setChecked(AppSettings2.isLockOnOff());
        lockSwitch.setOnCheckedChangeListener(this);

        initialSettingCard = findContentViewById(R.id.initial_setting_card);
        miuiFloatWindowBox = findContentViewById(R.id.miui_special_float_window_box);
        miuiAutoLaunchBox = findContentViewById(R.id.miui_special_auto_launch_box);
        openSysNotifyBox = findContentViewById(R.id.init_open_sys_notify_box);
        initDisableSysLockerBox = findContentViewById(R.id.init_disable_sys_locker_box);
        flymeAutoLaunchFloatWindowBox = findContentViewById(R.id.flyme_special_auto_lanuch_float_window_box);

        // On Meizu the disable-system-lock step always counts as done. On Flyme 4 the auto-launch
        // step counts as done only when overlays are allowed and the stored flag was already true.
        // For example, overlays allowed with the flag false keeps it false, so the Flyme row
        // appears further down.
        if (RomChecker.isMeizu()) {
            flymeSettingDone = true;
            AppSettings2.setInitDisableSysLockDown(true);

            if (RomChecker.isFlymeOs4()) {
                if(AppOpsUtils.isAlertWindowAllowed(getAppContext()) && AppSettings2.isFlymeSpecialAutoLaunchFloatWindowsSetting()) {
                    flymeAutoLaunchDone = true;
                    AppSettings2.setFlymeSpecialAutoLaunchFloatWindowsSetting(true);
                } else {
                    flymeAutoLaunchDone = false;
                    AppSettings2.setFlymeSpecialAutoLaunchFloatWindowsSetting(false);
                }
            } else {
                flymeAutoLaunchDone = true;
                AppSettings2.setFlymeSpecialAutoLaunchFloatWindowsSetting(true);
            }
            LogUtil.error("isFlymeSpecialAutoLaunchFloatWindowSettingDone = " + flymeAutoLaunchDone);
        } else {
            // Devices that are not Meizu have no Flyme step, so it is stored as done and cannot
            // keep the initial card open.
            flymeAutoLaunchDone = true;
            AppSettings2.setFlymeSpecialAutoLaunchFloatWindowsSetting(true);
        }

        // Off MIUI both MIUI steps are stored as done. On MIUI at API 19 or later the overlay flag
        // is read again from AppOps, while the auto-launch flag keeps its stored value because
        // nothing here can check it.
        if (!RomChecker.isMiui(getActivity())) {
            miuiFloatWindowDone = true;
            AppSettings2.setMiuiSpecialFloatWindowSetting(true);
            autoLaunchDone = true;
            AppSettings2.setMiuiSpecialAutoLaunchSetting(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                miuiFloatWindowDone = AppOpsUtils.isAlertWindowAllowed(getAppContext());
                LogUtil.error("isMiUiSpecialFloatWindowSettingDone = " + miuiFloatWindowDone);
                AppSettings2.setMiuiSpecialFloatWindowSetting(miuiFloatWindowDone);
            }
        }

        Intent intent = getActivity().getIntent();
        // An extra from the initial setting flow forces the show flag on. Otherwise, on MIUI, the
        // overlay permission is read again.
        boolean initialtype = intent.getBooleanExtra("extra_action_from_initial_setting", false);
        if (initialtype) {
            AppSettings2.setShowInitCard(true);
        } else {
            if (RomChecker.isMiui(getActivityContext())) {
                miuiFloatWindowDone = AppOpsUtils.isAlertWindowAllowed(getAppContext());
                AppSettings2.setMiuiSpecialFloatWindowSetting(miuiFloatWindowDone);
            }
        }

        // Same five conditions as refreshInitialSettingCard. This path only makes the card visible
        // and never sets GONE, so with all steps done the card keeps the visibility set in the
        // layout.
        if (!AppSettings2.isMiuiSpecialFloatWindowSetting() || !AppSettings2.isMiuiSpecialAutoLaunchSetting() || !isNotificationListenerEnabled() || !AppSettings2.isInitDisableSysLockDown() || !AppSettings2.isFlymeSpecialAutoLaunchFloatWindowsSetting()) {
            AppSettings2.setShowInitCard(true);
        } else {
            AppSettings2.setShowInitCard(false);
        }

        if (AppSettings2.isShowInitCard()) {
            initialSettingCard.setVisibility(View.VISIBLE);
        }

        // Each MIUI row is shown and made clickable only while its stored step is false. A step
        // that is already done sets the matching in-memory flag instead.
        if (RomChecker.isMiui(getActivityContext())) {
            if (!AppSettings2.isMiuiSpecialFloatWindowSetting()) {
                miuiFloatWindowBox.setVisibility(View.VISIBLE);
                miuiFloatWindowBox.setOnClickListener(new FloatWindowPermissionClickListener(this));
            } else {
                miuiFloatWindowDone = true;
            }
            if (!AppSettings2.isMiuiSpecialAutoLaunchSetting()) {
                miuiAutoLaunchBox.setVisibility(View.VISIBLE);
                miuiAutoLaunchBox.setOnClickListener(new AutoLaunchPermissionClickListener(this));
            } else {
                autoLaunchDone = true;
            }
        }

        // The notification access row is shown whenever no listener access is granted, whatever
        // the ROM.
        if (!isNotificationListenerEnabled()) {
            openSysNotifyBox.setVisibility(View.VISIBLE);
            openSysNotifyBox.setOnClickListener(new NotifyBoxClickListener(this));
        }

        // Outside Meizu, the disable-system-lock row is shown until that step is stored as done.
        // Meizu, or an already finished step, sets flymeSettingDone.
        if (!RomChecker.isMeizu() && !AppSettings2.isInitDisableSysLockDown()) {
            initDisableSysLockerBox.setVisibility(View.VISIBLE);
            initDisableSysLockerBox.setOnClickListener(new DisableSysLockerClickListener(this));
        } else {
            flymeSettingDone = true;
        }

        LogUtil.error("(DeviceUtil.isFlyme4() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) " + (RomChecker.isFlymeOs4() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT));
        // The Flyme auto-launch/overlay row applies only on Flyme 4 at API 19 or later, and only
        // while its stored step is false.
        if (RomChecker.isFlymeOs4() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!AppSettings2.isFlymeSpecialAutoLaunchFloatWindowsSetting()) {
                flymeAutoLaunchFloatWindowBox.setVisibility(View.VISIBLE);
                flymeAutoLaunchFloatWindowBox.setOnClickListener(new FlymeAutoLaunchClickListener(this));
            }
        }


        notificationsSwitch = (Switch) findContentViewById(R.id.swh_notifications);

        wakeUpScreenBox = (ViewGroup) findContentViewById(R.id.box_wake_up_screen_when_receive_msg);
        wakeUpScreenCheckBox = (CheckBox) findContentViewById(R.id.chk_wake_up_screen_when_receive_msg);
        smartWakeUpScreenSwitch = (Switch) findContentViewById(R.id.swh_smart_wake_up_screen);
        redPacketWarnSwitch = (Switch) findContentViewById(R.id.txt_red_packet_warn_tips);
        lockStatusBarSwitch = (Switch) findContentViewById(R.id.swh_lock_status_bar);
        selectNotificationsAppsBox = (ViewGroup) findContentViewById(R.id.box_select_notifications_apps);
        // If access was revoked outside the app, the stored "notify" flag is cleared, so the
        // switch never shows on without listener access.
        if (AppSettings2.isNotifyAppMsgOnOff()) {
            if (!isNotificationListenerEnabled()) {
                AppSettings2.setNotifyAppMsgOnOff(false);
            }
        }
        notificationsSwitch.setChecked(AppSettings2.isNotifyAppMsgOnOff());
        smartWakeUpScreenSwitch.setChecked(AppSettings2.isSmartWakeUpScreenIfHasMsg());
        redPacketWarnSwitch.setChecked(AppSettings2.isPrivacyProtection());
        lockStatusBarSwitch.setChecked(AppSettings2.isLockStatusBar());
        wakeUpScreenCheckBox.setChecked(AppSettings2.isWakeUpScreenWhenReceiveMsg());

        notificationsSwitch.setOnCheckedChangeListener(this);
        wakeUpScreenCheckBox.setOnCheckedChangeListener(this);
        redPacketWarnSwitch.setOnCheckedChangeListener(this);
        lockStatusBarSwitch.setOnCheckedChangeListener(this);

        quickLaunchAppsBox = (ViewGroup) findContentViewById(R.id.box_edit_quick_launch_apps);
        showQuickLaunchButtonBox = (ViewGroup) findContentViewById(R.id.box_show_quick_launch_button);
        // Both quick-launch rows are hidden unconditionally, although their checkbox is still set
        // up and listened to below.
        showQuickLaunchButtonBox.setVisibility(View.GONE);
        showQuickLaunchBox = (ViewGroup) findContentViewById(R.id.box_show_quick_launch);
        showQuickLaunchBox.setVisibility(View.GONE);
        showQuickLaunchButtonCheckBox = (CheckBox) findContentViewById(R.id.chk_show_quick_launch_button);

        boosterIgnoreListBox = (ViewGroup) findContentViewById(R.id.box_edit_booster_ignore_list);

        showLockerNewsButtonBox = (ViewGroup) findContentViewById(R.id.box_show_locker_news_button);
        showLockerNewsButtonBox.setVisibility(View.GONE);
        showLockerNewsButtonCheckBox = (CheckBox) findContentViewById(R.id.chk_show_locker_news_button);

        showQuickLaunchButtonCheckBox.setChecked(AppSettings2.isSmartStartAvailable());
        showLockerNewsButtonCheckBox.setChecked(AppSettings2.isLockerNewsSwitchStatus());


        showLockerNewsButtonCheckBox.setOnCheckedChangeListener(this);
        showQuickLaunchButtonCheckBox.setOnCheckedChangeListener(this);

        accelerometerSwitch = (Switch) findContentViewById(R.id.swh_accelerometer);
        proximitySwitch = (Switch) findContentViewById(R.id.swh_proximity);
        antiMistakeTouchSwitch = (Switch) findContentViewById(R.id.swh_anti_mistake_touch_mode);

        lockSoundSwitch = (Switch) findContentViewById(R.id.swh_lock_sound);
        lockerNewsLauncherSwitch = (Switch) findContentViewById(R.id.swh_locker_news_launcher);


        immersiveModeSwitch = (Switch) findContentViewById(R.id.swh_immersive_mode);
        disableSysLockerBox = (ViewGroup) findContentViewById(R.id.box_disable_sys_locker);

        usageAccessBox = (ViewGroup) findContentViewById(R.id.box_enable_usage_access);
        redPacketBox = (ViewGroup) findContentViewById(R.id.box_enable_red_packet);
        danmakuBox = (ViewGroup) findContentViewById(R.id.box_settings_danmaku);

        autoSleepTimeBox = (ViewGroup) findContentViewById(R.id.box_set_auto_sleep_time);
        autoSleepTimeText = (TextView) findContentViewById(R.id.sub_txt_set_auto_sleep_time);

        // Without an active device admin auto-lock cannot work, so the label shows it as closed
        // and the stored time is reset to -1.
        if (!AppUtils.isDeviceAdminActive(getActivityContext())) {
            autoSleepTimeText.setText(getString(R.string.close_auto_lock));
            AppSettings2.setAutoLockTime(-1);
        } else {
            autoSleepTimeText.setText(LockTimeLabels.getAutoLockLabel(getActivityContext(), AppSettings2.getAutoLockTime()));
        }

        lockScreenLongPressBox = (ViewGroup) findContentViewById(R.id.box_lock_screen_long_press);
        lockScreenLongPressText = (TextView) findContentViewById(R.id.sub_txt_lock_screen_long_press);
        updateLongPressText(LockerSettings.getLockerLongWallpaperSwitch());

        controlPanelStyleBox = (ViewGroup) findContentViewById(R.id.box_control_panel_style_box);
        controlPanelStyleText = (TextView) findContentViewById(R.id.box_control_panel_style_text_content);
        updateControlPanelStyle(AppSettings2.getControlPanelStyle());
        doubleTapLockSwitch = (Switch) findContentViewById(R.id.swh_double_tap_lock_screen);
        // Double-tap lock needs device admin. The stored flag is corrected to false when admin is
        // missing, so the switch and storage agree.
        boolean isDeviceAdminActive = AppUtils.isDeviceAdminActive(getActivity());
        boolean isDoubleTapEnabled = AppSettings2.isDoubleTapToLockScreen() && isDeviceAdminActive;
        doubleTapLockSwitch.setChecked(isDoubleTapEnabled);
        AppSettings2.setDoubleTapToLockScreen(isDoubleTapEnabled);
        // Admin is active but used by neither double-tap, proximity nor auto-lock (-1 means
        // auto-lock is off), so it is released.
        if (!isDoubleTapEnabled && isDeviceAdminActive) {
            if (!AppSettings2.isProximityStatus() && AppSettings2.getAutoLockTime() == -1) {
                AppUtils.removeDeviceAdmin(getActivity());
            }
        }

        immersiveModeSwitch.setChecked(AppSettings2.isInImmersiveModeStatus());
        accelerometerSwitch.setChecked(AppSettings2.isAccelerometerStatus());
        proximitySwitch.setChecked(AppSettings2.isProximityStatus());
        lockSoundSwitch.setChecked(AppSettings2.isLockSoundOn());
        lockerNewsLauncherSwitch.setChecked(AppSettings2.isLockerNewsLauncherOn());
        antiMistakeTouchSwitch.setChecked(AppSettings2.isAntiMistakeTouchMode());

        lockSoundSwitch.setOnCheckedChangeListener(this);
        lockerNewsLauncherSwitch.setOnCheckedChangeListener(this);
        immersiveModeSwitch.setOnCheckedChangeListener(this);
        accelerometerSwitch.setOnCheckedChangeListener(this);
        smartWakeUpScreenSwitch.setOnCheckedChangeListener(this);
        proximitySwitch.setOnCheckedChangeListener(this);
        lockStatusBarSwitch.setOnCheckedChangeListener(this);
        antiMistakeTouchSwitch.setOnCheckedChangeListener(this);
        doubleTapLockSwitch.setOnCheckedChangeListener(this);

        // Meizu never gets the disable-system-lock row, which matches the step being marked done
        // for Meizu above.
        if (RomChecker.isMeizu()) {
            disableSysLockerBox.setVisibility(View.GONE);
        }

        openFloatWindowBox = (ViewGroup) findContentViewById(R.id.box_open_float_window);
        allowAutoLaunchBox = (ViewGroup) findContentViewById(R.id.box_allow_auto_launch);
        // The MIUI section and its overlay and auto-run rows are shown only on MIUI. On other
        // devices these views keep their layout visibility but still exist, because
        // setFeaturesEnabled touches them.
        if (RomChecker.isMiui(getActivity())) {
            findContentViewById(R.id.txt_miui_setting).setVisibility(View.VISIBLE);
            findContentViewById(R.id.box_miui_setting).setVisibility(View.VISIBLE);
            openFloatWindowBox.setVisibility(View.VISIBLE);
            openFloatWindowBox.setOnClickListener(new OpenFloatWindowClickListener(this));
            allowAutoLaunchBox.setVisibility(View.VISIBLE);
            allowAutoLaunchBox.setOnClickListener(new EnableAutoRunClickListener(this));
        }

        // Only on Flyme 4 is flyme4AutoLaunchBox assigned. On every other device the field stays
        // null.
        if (RomChecker.isFlymeOs4()) {
            findContentViewById(R.id.box_flyme4_setting).setVisibility(View.VISIBLE);
            flyme4AutoLaunchBox = (ViewGroup) findContentViewById(R.id.flyme4_box_open_float_window_auto_lanuch);
            flyme4AutoLaunchBox.setVisibility(View.VISIBLE);
            findContentViewById(R.id.txt_flyme4_setting).setVisibility(View.VISIBLE);
            flyme4AutoLaunchBox.setOnClickListener(new FlymeAutoLaunchClickListener2(this));
        }

        // The immersive mode row appears only on devices with no menu key, at API 19 or later, and
        // not Meizu, MIUI or a build matched by isSpecificSamsungBuild. In every other case the
        // disable-system-lock row gets a 10dp top margin instead, which is 30px at density 3.0.
        if (!RomChecker.hasNoMenuKey(getActivity()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || RomChecker.isMeizu() || RomChecker.isMiui(getActivity()) || RomChecker.isSpecificSamsungBuild()) {
            ((LinearLayout.LayoutParams) disableSysLockerBox.getLayoutParams()).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        } else {
            findContentViewById(R.id.box_immersive_mode).setVisibility(View.VISIBLE);
        }

        faqBox = (ViewGroup) findContentViewById(R.id.box_faq);
        permissionDescBox = (ViewGroup) findContentViewById(R.id.box_permission_desc);
        feedbackBox = (ViewGroup) findContentViewById(R.id.box_feedback);
        uninstallBox = (ViewGroup) findContentViewById(R.id.box_uninstall);
        wantUninstallBox = (ViewGroup) findContentViewById(R.id.box_want_uninstall);

        downloadNiceAppBox = (ViewGroup) findContentViewById(R.id.box_download_nice_app);
        downloadNiceAppBox.setVisibility(View.GONE);

        checkUpgradeBox = (ViewGroup) findContentViewById(R.id.box_check_upgrade);
        checkVersionTitle = (TextView) findContentViewById(R.id.txt_check_version_title);
        checkVersionSubTitle = (TextView) findContentViewById(R.id.txt_check_version_sub_title);
        updateProgress = (ProgressBar) findContentViewById(R.id.update_progress);
        updateArrow = (ImageView) findContentViewById(R.id.img_update_arrow);

        // The title is the cur_version string followed directly by the package version name.
        checkVersionTitle.setText(getString(R.string.cur_version) + PackageUtils.getVersionName(getActivity()));
        if (latestVersionCode > currentVersionCode) {
            checkVersionSubTitle.setText(getString(R.string.has_new_version));
        } else {
            checkVersionSubTitle.setText(getString(R.string.check_new_version));
        }

        surveyBox = (ViewGroup) findContentViewById(R.id.box_survey);
        surveyTitleView = (TextView) findContentViewById(R.id.txt_survey_title);
        survey2Box = (ViewGroup) findContentViewById(R.id.box_survey2);
        survey2TitleView = (TextView) findContentViewById(R.id.txt_survey2_title);

        joinUsBox = (ViewGroup) findContentViewById(R.id.box_join_us);
        aboutUsBox = (ViewGroup) findContentViewById(R.id.box_about_us);

        evaluateGoodButton = (Button) findContentViewById(R.id.btn_evaluate_good);
        evaluateBadButton = (Button) findContentViewById(R.id.btn_evaluate_bad);

        // initData has already replaced malformed URLs with "", so an empty URL here means there
        // is no survey to show.
        surveyBox.setVisibility(TextUtils.isEmpty(surveyUrl) ? View.GONE : View.VISIBLE);
        // When initData read no value, this falls back to the unsuffixed key.
        // An empty value keeps the title from the layout.
        if (TextUtils.isEmpty(surveyTitleText)) {
            surveyTitleText = MobclickAgent.getConfigParams(getActivity(), "survey_title");
        }
        if (!TextUtils.isEmpty(surveyTitleText)) {
            surveyTitleView.setText(surveyTitleText);
        }
        if (TextUtils.isEmpty(surveyTitleColor)) {
            surveyTitleColor = MobclickAgent.getConfigParams(getActivity(), "survey_title_color");
        }
        if (!TextUtils.isEmpty(surveyTitleColor)) {
            try {
                // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" ("#FF0000" gives red).
                // A malformed value throws IllegalArgumentException, which is swallowed so the
                // layout's color stays.
                int color = Color.parseColor(surveyTitleColor);
                surveyTitleView.setTextColor(color);
            } catch (Exception exc) {
            }
        }

        // The second survey follows the same rules as the first, with its own survey2 keys.
        survey2Box.setVisibility(TextUtils.isEmpty(survey2Url) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(survey2TitleText)) {
            survey2TitleText = MobclickAgent.getConfigParams(getActivity(), "survey2_title");
        }
        if (!TextUtils.isEmpty(survey2TitleText)) {
            survey2TitleView.setText(survey2TitleText);
        }
        if (TextUtils.isEmpty(survey2TitleColor)) {
            survey2TitleColor = MobclickAgent.getConfigParams(getActivity(), "survey2_title_color");
        }
        if (!TextUtils.isEmpty(survey2TitleColor)) {
            try {
                int color = Color.parseColor(survey2TitleColor);
                survey2TitleView.setTextColor(color);
            } catch (Exception exc) {
            }
        }

        shareCardBox = (ViewGroup) findContentViewById(R.id.ad_evaluate_share_card_box);
        shareCardContent = (ViewGroup) findContentViewById(R.id.ad_evaluate_share_card_content);
        shareCardCloseImg = (ImageView) findContentViewById(R.id.ad_evaluate_share_card_box_close_img);

        // When the card is enabled, the stored type picks the content added to shareCardContent:
        // recommended apps, a rating prompt or share buttons.
        if (AppSettings2.isShowAdEvaluateShareCard()) {
            shareCardBox.setVisibility(View.VISIBLE);
            cardType = AppSettings2.getLastInflateAdEvaluateShareType();
            switch (cardType) {
                case "AD":
                    loadRecommendedApps();
                    break;
                case "Evaluate":
                    addEvaluateCard();
                    break;
                case "Share":
                    addShareCard();
                    break;
                default:
                    // Any other stored type leaves the box visible with no content added.
                    shareCardBox.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            shareCardBox.setVisibility(View.GONE);
        }

        shareToFriendsButton = (Button) findContentViewById(R.id.btn_share_to_friends);
        shareToOtherButton = (Button) findContentViewById(R.id.btn_share_to_other);

        // Runs after every view lookup because setFeaturesEnabled touches views from across the
        // page. It starts the dependent controls enabled only if the main lock switch is on.
        setFeaturesEnabled(lockSwitch.isChecked());
        // The usage access row is shown only where PackageUtils reports the feature as supported.
        if (PackageUtils.isUsageAccessSupported(getAppContext())) {
            usageAccessBox.setVisibility(View.VISIBLE);
        } else {
            usageAccessBox.setVisibility(View.GONE);
        }
        return contentView;
    }

    /**
     * Queries recommended apps, keeps those whose advert id is in the stored show list, and adds a
     * card with one or two download buttons. If none match, the card box is hidden.
     */
    private void loadRecommendedApps() {
        final ArrayList<RecommendedAppModel> apps = new ArrayList<>();
        String endPoint = "http://vendor.example";
        RequestCacheBuilder builder = new RequestCacheBuilder();
        RestfulRequest serverApi = builder.create(getActivityContext(), RestAdapterFactory.createRestAdapter(getActivityContext(), endPoint), RestfulRequest.class);
        // The cached list (or the assets default) fills apps at once; a failed request is ignored.
        serverApi.queryRecommendedApps("app_main", 1, 30, new RecommendedAppsCallback(this, apps));

        // The stored list is split on commas with no trimming. "12,34" matches advert ids 12 and
        // 34, but "12, 34" yields " 34", which never equals an id turned to a string.
        String showAdApps = AppSettings2.getShowAdCardPackages();
        List<String> showAdAppList = Arrays.asList(showAdApps.split(","));
        LogUtil.error("ad", "getShowAdApps = " + showAdAppList);
        RecommendedAppModel app;
        for (int i = 0; i < apps.size(); i++) {
            app = apps.get(i);
            if (showAdAppList.contains(app.getAdverId() + "")) {
                recommendedApps.add(apps.get(i));
            }
        }

        // With no matching app the whole card box is hidden, which also removes the close button.
        if (recommendedApps.isEmpty()) {
            shareCardBox.setVisibility(View.GONE);
        } else {
            View adCard = View.inflate(getActivityContext(), R.layout.settings_view_header_item1_ad, null);
            final Button btn1 = (Button) adCard.findViewById(R.id.ad_btu_1);
            final Button btn2 = (Button) adCard.findViewById(R.id.ad_btu_2);
            Button btnAd = (Button) adCard.findViewById(R.id.ad_btu_more);
            // The second button starts hidden and is shown only when at least two apps matched.
            // Any apps past the second get no button.
            btn2.setVisibility(View.GONE);

            btn1.setText(recommendedApps.get(0).getTitle());
            btn1.setOnClickListener(new RecommendedDownloadClickListener(this));
            if (recommendedApps.size() > 1) {
                btn2.setVisibility(View.VISIBLE);
                btn2.setText(recommendedApps.get(1).getTitle());
                // With two or more apps, the first button's listener set just above is replaced,
                // so each button gets its own per-position listener.
                btn1.setOnClickListener(new FirstRecommendedAppClickListener(this));
                btn2.setOnClickListener(new SecondRecommendedAppClickListener(this));
            }
            btnAd.setOnClickListener(new MoreAppsClickListener(this));
            // Added to shareCardContent, the same container the evaluate and share cards use, so
            // only one card type fills it per view creation.
            shareCardContent.addView(adCard);
        }
    }

    /**
     * Inflates the rating card and gives its good and bad buttons their own listeners, then adds
     * it to the shared card container.
     */
    private void addEvaluateCard() {
        final View card = View.inflate(getActivityContext(), R.layout.settings_view_header_item2_evaluate, null);
        final View goodButton = card.findViewById(R.id.head_card_btn_evaluate_good);
        final View badButton = card.findViewById(R.id.head_card_btn_evaluate_bad);
        goodButton.setOnClickListener(new GoodEvaluationClickListener(this));
        badButton.setOnClickListener(new BadEvaluationClickListener(this));
        shareCardContent.addView(card);
    }

    /**
     * Inflates the share card, whose two buttons lead to the listeners that share to Moments or
     * through the system chooser.
     */
    private void addShareCard() {
        final View card = View.inflate(getActivityContext(), R.layout.settings_view_header_item3_share, null);
        card.findViewById(R.id.head_card_btn_share_to_friends).setOnClickListener(new ShareMomentClickListener(this));
        card.findViewById(R.id.head_card_btn_share_to_other).setOnClickListener(new ShareOtherClickListener(this));
        shareCardContent.addView(card);
    }

    /**
     * Wires click listeners onto the views found in createContentView, each listener built with
     * this fragment. Every field used here must be non-null by then.
     */
    @Override
    protected void attachContent(View contentView) {
        // The dynamic action text at the top is reused as a feedback entry.
        dynamicActionText.setText(R.string.feedback_to_us);
        dynamicActionText.setOnClickListener(new FeedbackClickListener(this));

        findContentViewById(R.id.btu_help).setOnClickListener(new HelpClickListener(this));

        shareCardCloseImg.setOnClickListener(new CardActionClickListener(this));
        danmakuBox.setOnClickListener(new DanmakuGroupClickListener(this));


        // One listener receives scroll direction changes and the other raw scroll events, both
        // from the custom ZMScrollView.
        scrollView.setOnScrollDirectionChangedListener(new ScrollStateListener(this));
        scrollView.setOnScrollListener(new ParallaxScrollListener(this));

        wakeUpScreenBox.setOnClickListener(new FirstToggleClickListener(this));
        selectNotificationsAppsBox.setOnClickListener(new SelectAppsClickListener(this));
        showLockerNewsButtonBox.setOnClickListener(new SecondToggleClickListener(this));

        showQuickLaunchBox.setOnClickListener(new ThirdToggleClickListener(this));
        boosterIgnoreListBox.setOnClickListener(new BoosterIgnoreAppsClickListener(this));

        quickLaunchAppsBox.setOnClickListener(new SmartStartAppsClickListener(this));
        disableSysLockerBox.setOnClickListener(new DisableSysLockClickListener(this));

        usageAccessBox.setOnClickListener(new UsageAccessClickListener(this));
        redPacketBox.setOnClickListener(new RedPacketClickListener(this));

        faqBox.setOnClickListener(new FaqClickListener(this));

        uninstallBox.setOnClickListener(new UninstallHelpClickListener(this));

        wantUninstallBox.setOnClickListener(new WantUninstallClickListener(this));

        evaluateGoodButton.setOnClickListener(new GoodEvaluationClickListener2(this));
        evaluateBadButton.setOnClickListener(new BadEvaluationClickListener2(this));

        surveyBox.setOnClickListener(new OpenUrlClickListener(this));
        survey2Box.setOnClickListener(new OpenProjectUrlClickListener(this));

        joinUsBox.setOnClickListener(new JoinUsClickListener(this));
        aboutUsBox.setOnClickListener(new AboutUsClickListener(this));

        feedbackBox.setOnClickListener(new FeedbackClickListener2(this));
        permissionDescBox.setOnClickListener(new PermissionClickListener(this));
        checkUpgradeBox.setOnClickListener(new UpdateClickListener(this));

        shareToFriendsButton.setOnClickListener(new ShareWechatMomentClickListener(this));
        shareToOtherButton.setOnClickListener(new ShareOtherClickListener2(this));
        autoSleepTimeBox.setOnClickListener(new AutoSleepTimeClickListener(this));

        lockScreenLongPressBox.setOnClickListener(new LongPressClickListener(this));
        controlPanelStyleBox.setOnClickListener(new ControlPanelStyleClickListener(this));
    }

    /**
     * The targets that shareToChannel accepts.
     */
    enum ShareChannel {
        WECHAT_MOMENT,
        OTHER,
    }

    /**
     * Builds one share URL and sends it either to WeChat Moments through ShareHelper or as plain
     * text through the system chooser.
     */
    void shareToChannel(ShareChannel channel) {
        ShareHelper shareHelper = ShareHelper
                .getInstance(getActivity());

        String title = getResources().getString(R.string.unlock_layout_share_title);
        String desc = getResources().getString(R.string.unlock_layout_share_desc);
        String shareUrlBase = "";
        // The base URL comes from remote config. If it is empty, or if reading it throws, the
        // built-in page address is appended instead.
        try {
            shareUrlBase += MobclickAgent.getConfigParams(getActivity(), "share_url_for_weixin");
            if (TextUtils.isEmpty(shareUrlBase)) {
                shareUrlBase += "http://vendor.example/products/locker_weixin.html";
            }


        } catch (Throwable e) {
            shareUrlBase += "http://vendor.example/products/locker_weixin.html";
        }
        String mediumContent = "weixin";
        // Tracking parameters are appended with the medium fixed to weixin, so every channel
        // shares the same query string.
        String url = shareUrlBase + String.format("?utm_source=locker_app&utm_campaign=referral&utm_medium=%s", mediumContent);

        switch (channel) {

            case WECHAT_MOMENT:
                // WechatShareListener receives the share result.
                shareHelper.shareWebpageToMoments(R.drawable.icon_for_wechat_moments_webpage, title, desc, url, new WechatShareListener(this));
                break;
            case OTHER:
                // Sends the title and URL on two lines as text/plain. NEW_TASK is set on both the
                // share intent and the chooser.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND)
                        .putExtra(Intent.EXTRA_TEXT, title + "\n" + url)
                        .putExtra(Intent.EXTRA_SUBJECT, getActivityContext().getResources().getString(R.string.drarivo_sdk_share_subject))
                        .setType("text/plain")
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent cIntent = Intent.createChooser(shareIntent,
                        getActivityContext().getResources().getString(R.string.drarivo_sdk_share_please_choose)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(cIntent);
                break;
        }
    }


    /**
     * Opens UpgradeDialog with an UpdateInfo built from the arguments, always typed
     * UpdateType.NEXT.
     */
    void openUpgradeDialog(int version, String apkUrl, String desc) {
        Intent broadIntent = new Intent(getActivityContext(), UpgradeDialog.class);
        // Starting an activity from an Application context needs NEW_TASK. getActivityContext
        // returns the Activity, so normally this branch does not run.
        if (getActivityContext() instanceof Application) {
            broadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // SINGLE_TOP stops a second dialog being stacked when one is already on top.
        broadIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        broadIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        UpdateInfo model = new UpdateInfo();
        model.versionCode = version;
        model.apkUrl = apkUrl;
        model.description = desc;
        model.updateType = UpdateType.NEXT;
        broadIntent.putExtra("model", model);
        getActivityContext().startActivity(broadIntent);
    }


    Switch doubleTapLockSwitch;

    /**
     * Set when the proximity switch, not the double-tap one, asked for device admin (request 1002).
     */
    private boolean proximityAskedAdmin;

    /**
     * Opens the auto-lock time picker. Request 4369 in onActivityResult refreshes its label
     * afterwards.
     */
    private ViewGroup autoSleepTimeBox;


    /**
     * Handles every switch and checkbox that registered this fragment. The case is chosen by view
     * id. Reverting a switch with setChecked re-enters this method with the new value, and several
     * cases rely on that.
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

        switch (buttonView.getId()) {
            // Disabling the switch blocks a second toggle until a posted runnable enables it again
            // 800ms later.
            case R.id.swh_lock:
                if (lockSwitch != null) {
                    lockSwitch.setEnabled(false);
                }

                // Guards the status write and the service start or stop, so these steps for one
                // toggle stay together.
                synchronized (this.lockObject) {
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), isChecked ? "OpenNiceLock" : "CloseNiceLock");
                    // The on/off state is stored before the service starts or stops.
                    AppSettings2.setLockOnOffStatus(isChecked);

                    if (isChecked) {
                        // DaemonService starts first, and the keyguard lock() call is posted to
                        // the handler, so it runs after this callback returns. A RemoteException
                        // from it is only printed.
                        getActivity().startService(new Intent(getActivity(), DaemonService.class));
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ((NiceLockApplication) getActivity().getApplicationContext())
                                            .getKeyguardService().lock();
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {

                        // Unlock is called directly. If it throws RemoteException, an extra
                        // delayed re-enable is posted, and the service is still stopped below.
                        try {
                            ((NiceLockApplication) getActivity().
                                    getApplicationContext()).getKeyguardService().unlock();
                        }catch (RemoteException e){
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    lockSwitch.setEnabled(true);
                                }
                            },800);
                            e.printStackTrace();
                        }

                        // Stopping the daemon service and killing the Dm process happen on every
                        // switch-off, even when unlock failed.
                        getActivity().stopService(new Intent(getActivity(), DaemonService.class));
                        DmUtil.killDmProcess();
                    }

                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lockSwitch.setEnabled(true);
                        }
                    }, 800);
                    // Turning the lock off greys out every dependent control, and turning it on
                    // enables them again.
                    setFeaturesEnabled(isChecked);
                }
                break;
            case R.id.swh_notifications:
                if (isChecked) {
                    // From API 18, with no listener access, the switch is reverted, the access
                    // settings screen opens, and a guide window explains the step. The revert
                    // re-enters this case with false and queues a false write. onActivityResult
                    // (1000, 1001) or NotificationOpenedEvent later checks the switch once access
                    // exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                            && !AppUtils.hasNotificationAccess(getActivity())) {
                        notificationsSwitch.setChecked(false);

                        AppUtils.openNotificationAccessSettings(getActivity());

                        ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_gte_18_view);
                        break;
                    }

                    // Below API 18 the check is instead whether SystemNotificationService is
                    // enabled, and the notification settings screen is opened with its own guide
                    // layout.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                            && !AppUtils.isServiceEnabled(getActivity(),
                            new ComponentName(getActivity(), SystemNotificationService.class))) {
                        notificationsSwitch.setChecked(false);

                        AppUtils.openNotificationSettings(getActivity());

                        ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_lt_18_view);
                        break;
                    }
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            AppSettings2.setNotifyAppMsgOnOff(true);
                        }
                    });
                    // The message-related controls follow the notification switch: they are
                    // enabled only when it is on.
                    smartWakeUpScreenSwitch.setEnabled(true);
                    redPacketWarnSwitch.setEnabled(true);
                    wakeUpScreenBox.setEnabled(true);
                    wakeUpScreenCheckBox.setEnabled(true);
                    selectNotificationsAppsBox.setEnabled(true);
                } else {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            AppSettings2.setNotifyAppMsgOnOff(false);
                        }
                    });
                    smartWakeUpScreenSwitch.setEnabled(false);
                    redPacketWarnSwitch.setEnabled(false);
                    wakeUpScreenBox.setEnabled(false);
                    wakeUpScreenCheckBox.setEnabled(false);
                    selectNotificationsAppsBox.setEnabled(false);
                }

                break;
            case R.id.chk_wake_up_screen_when_receive_msg:
                // Only the analytics event runs on the UI thread. The stored value is written on
                // the executor.
                MobclickAgent.onEvent(getActivity(), isChecked ? "OpenReceiveMsgWakeUpScreen" : "CloseReceiveMsgWakeUpScreen");
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setWakeUpScreenWhenReceiveMsg(isChecked);
                    }
                });
                break;
            case R.id.swh_smart_wake_up_screen:
                MobclickAgent.onEvent(getActivity(), isChecked ? "EnableSmartWakeUpScreen" : "DisableSmartWakeUpScreen");
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setSmartWakeUpScreenIfHasMsg(isChecked);
                    }
                });

                break;
            case R.id.txt_red_packet_warn_tips:
                MobclickAgent.onEvent(getActivity(), isChecked ? "ShowSmsMessageContent" : "NotShowSmsMessageContent");
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setPrivacyProtection(isChecked);
                    }
                });

                break;
            case R.id.swh_lock_status_bar:
                // Checked means the status bar is locked, so the event logged for checked is
                // DisableExpandStatusBar.
                MobclickAgent.onEvent(getActivity(), isChecked ? "DisableExpandStatusBar" : "EnableExpandStatusBar");
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setLockStatusBar(isChecked);
                    }
                });

                break;
            case R.id.chk_show_quick_launch_button:
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setShowSmartStartButtonOnScreen(isChecked);
                    }
                });

                break;
            case R.id.chk_show_locker_news_button:
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setLockerNewsSwitchStatus(isChecked);
                    }
                });

                break;
            case R.id.swh_locker_news_launcher:
                MobclickAgent.onEvent(getActivity(), isChecked ? "OpenLockerNewsLauncher" : "CloseLockerNewsLauncher");
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setLockerNewsLauncherOn(isChecked);
                    }
                });

                break;
            case R.id.swh_accelerometer:
                MobclickAgent.onEvent(getActivity(), isChecked ? "OpenAccelerometer" : "CloseAccelerometer");
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setAccelerometerStatus(isChecked);
                    }
                });

                break;
            case R.id.swh_double_tap_lock_screen:
                if (isChecked) {
                    if (!AppUtils.isDeviceAdminActive(getActivity())) {
                        // Reverting re-enters this case with false. If proximity and auto-lock
                        // (-1) are off, that path calls removeDeviceAdmin and stores false before
                        // the admin settings screen opens.
                        doubleTapLockSwitch.setChecked(false);
                        proximityAskedAdmin = false;
                        AppUtils.openDeviceAdminSettings(getActivity());
                        break;
                    }
                } else {
                    // Turning double-tap off releases device admin only if the proximity switch is
                    // also off and auto-lock is -1. This reads the switch's current state, not the
                    // stored proximity value.
                    if (!proximitySwitch.isChecked() && AppSettings2.getAutoLockTime() == -1) {
                        AppUtils.removeDeviceAdmin(getActivity());
                    }
                }

                // On Meizu the daemon service is bound again after every double-tap change.
                if (RomChecker.isMeizu()) {
                    DaemonServiceUtils.bindDaemonService(getActivityContext());
                }
                MobclickAgent.onEvent(getActivityContext(), isChecked ? "OpenDoubleTapLockScreen" : "CloseDoubleTapLockScreen");
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setDoubleTapToLockScreen(isChecked);
                    }
                });
                break;
            case R.id.swh_proximity:
                if (isChecked) {
                    if (!AppUtils.isDeviceAdminActive(getActivity())) {
                        // Reverting re-enters this case with false, which may call removeDeviceAdmin
                        // and stores false.
                        proximitySwitch.setChecked(false);
                        // Marks proximity as the switch that asked for admin, so request 1002 in
                        // onActivityResult checks proximity rather than double-tap.
                        proximityAskedAdmin = true;
                        AppUtils.openDeviceAdminSettings(getActivity());
                        break;
                    }
                } else {
                    // Mirror of the double-tap rule: admin is released only when double-tap is
                    // also off and auto-lock is -1.
                    if (!doubleTapLockSwitch.isChecked() && AppSettings2.getAutoLockTime() == -1) {
                        AppUtils.removeDeviceAdmin(getActivity());
                    }
                }

                MobclickAgent.onEvent(getActivity(), isChecked ? "OpenProximity" : "CloseProximity");
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setProximityStatus(isChecked);
                    }
                });

                break;
            case R.id.swh_anti_mistake_touch_mode:
                // Unlike the other cases, this one logs no analytics event.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setAntiMistakeTouchMode(isChecked);
                    }
                });
                break;
            case R.id.swh_immersive_mode:
                MobclickAgent.onEvent(getActivity(), isChecked ? "OpenImmersiveMode" : "CloseImmersiveMode");
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setInImmersiveModeStatus(isChecked);
                    }
                });
                break;
            case R.id.swh_lock_sound:
                MobclickAgent.onEvent(getActivity(), isChecked ? "OpenLockSound" : "CloseLockSound");
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppSettings2.setLockSoundOn(isChecked);
                    }
                });
                break;
            default:
                break;

        }

    }

    /**
     * 设置开关是否可用
     */
    private void setFeaturesEnabled(boolean featuresEnable) {
        // The notification-dependent controls are enabled only when the notification switch is
        // both enabled and checked. For example, lock on and notifications off leaves them
        // disabled. Every other listed control follows featuresEnable directly. The main lock
        // switch is not included, so it stays usable.
        notificationsSwitch.setEnabled(featuresEnable);
        boolean isEnabled = notificationsSwitch.isEnabled() && notificationsSwitch.isChecked();
        wakeUpScreenBox.setEnabled(isEnabled);
        wakeUpScreenCheckBox.setEnabled(isEnabled);
        selectNotificationsAppsBox.setEnabled(isEnabled);
        smartWakeUpScreenSwitch.setEnabled(isEnabled);

        redPacketWarnSwitch.setEnabled(featuresEnable);
        lockStatusBarSwitch.setEnabled(featuresEnable);

        showQuickLaunchButtonBox.setEnabled(featuresEnable);
        showQuickLaunchButtonCheckBox.setEnabled(featuresEnable);
        quickLaunchAppsBox.setEnabled(featuresEnable);

        showQuickLaunchBox.setEnabled(featuresEnable);

        showLockerNewsButtonBox.setEnabled(featuresEnable);
        showLockerNewsButtonCheckBox.setEnabled(featuresEnable);

        immersiveModeSwitch.setEnabled(featuresEnable);
        accelerometerSwitch.setEnabled(featuresEnable);
        lockSoundSwitch.setEnabled(featuresEnable);
        lockerNewsLauncherSwitch.setEnabled(featuresEnable);
        proximitySwitch.setEnabled(featuresEnable);
        danmakuBox.setEnabled(featuresEnable);
        antiMistakeTouchSwitch.setEnabled(featuresEnable);
        disableSysLockerBox.setEnabled(featuresEnable);
        openFloatWindowBox.setEnabled(featuresEnable);
        allowAutoLaunchBox.setEnabled(featuresEnable);
        doubleTapLockSwitch.setEnabled(featuresEnable);
        autoSleepTimeBox.setEnabled(featuresEnable);
    }

    /**
     * 创建桌面快捷键
     */
    private void createDesktopShortcut() {
        // The Intent(String) constructor sets this string as the action, so the shortcut fires an
        // intent with that action rather than naming a component.
        String strSCActivityName = "com.drarivo.suite.lockscreen.OneKeyLockScreenActivity";
        Intent shortcutClass = new Intent(strSCActivityName);
        ShortcutUtils.addShortcut(getActivity().getApplicationContext(),
                getString(R.string.lock_screen_shortcut_name), shortcutClass,
                R.drawable.ic_launcher);
    }

    /**
     * Rechecks state after a system or app screen returns, keyed by request code. Codes 100, 4370
     * and 4371 act only on RESULT_OK. The others ignore resultCode and query the permission
     * directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100
                && resultCode == Activity.RESULT_OK) {
            createDesktopShortcut();
        } else if (requestCode == 1000) {
            // Request 1000 covers the pre-API-18 path. The flag is stored synchronously here, then
            // checking the switch re-enters onCheckedChanged, which also enables the dependent
            // controls.
            if (AppUtils.isServiceEnabled(getActivity(), new ComponentName(getActivity(), SystemNotificationService.class))) {
                AppSettings2.setNotifyAppMsgOnOff(true);
                notificationsSwitch.setChecked(true);
                openSysNotifyBox.setVisibility(View.GONE);
                refreshInitialSettingCard();
                if (RomChecker.isMeizu()) {
                    BusProvider.getBus().post(new NotificationAccessEvent());
                }
            }
        } else if (requestCode == 1001) {
            // Request 1001 follows the same steps, but the check is
            // AppUtils.hasNotificationAccess.
            if (AppUtils.hasNotificationAccess(getActivity())) {
                AppSettings2.setNotifyAppMsgOnOff(true);
                notificationsSwitch.setChecked(true);
                openSysNotifyBox.setVisibility(View.GONE);
                refreshInitialSettingCard();
                if (RomChecker.isMeizu()) {
                    BusProvider.getBus().post(new NotificationAccessEvent());
                }
            }
        } else if (requestCode == 1002) {
            if (AppUtils.isDeviceAdminActive(getActivity())) {
                MobclickAgent.onEvent(getActivityContext(), "OpenDevicePolicyManager");
                if (RomChecker.isMeizu()) {
                    DaemonServiceUtils.bindDaemonService(getActivityContext());
                }
                // Checking the switch that asked re-enters its branch of onCheckedChanged. Device
                // admin is now active, so it passes the check, writes the flag and logs the event.
                (proximityAskedAdmin ? proximitySwitch : doubleTapLockSwitch).setChecked(true);
            }
        } else if (requestCode == 1003) {
            // Below API 19 there is no AppOps check, so the step is treated as done and the row is
            // always hidden. From 19 on, the row is hidden only if overlays are now allowed.
            miuiFloatWindowDone = AppOpsUtils.isAlertWindowAllowed(getAppContext());
            LogUtil.error("onActivityResult isMiUiSpecialFloatWindowSettingDone = " + miuiFloatWindowDone);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (miuiFloatWindowDone) {
                    miuiFloatWindowBox.setVisibility(View.GONE);
                }
            } else {
                miuiFloatWindowDone = true;
                miuiFloatWindowBox.setVisibility(View.GONE);
            }

            AppSettings2.setMiuiSpecialFloatWindowSetting(miuiFloatWindowDone);
            refreshInitialSettingCard();

            miuiFloatWindowResumed = true;
        } else if (requestCode == 1004) {
            // On Flyme this hides the row and refreshes the card only once overlays are allowed.
            // The stored Flyme flag is written then too.
            if (RomChecker.isFlymeOs4() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flymeAutoLaunchDone = AppOpsUtils.isAlertWindowAllowed(getAppContext());
                LogUtil.error("onActivityResult isFlymeSpecialAutoLaunchFloatWindowSettingDone = " + flymeAutoLaunchDone);
                if (flymeAutoLaunchDone) {
                    flymeAutoLaunchDone = true;
                    AppSettings2.setFlymeSpecialAutoLaunchFloatWindowsSetting(true);
                    refreshInitialSettingCard();
                    flymeAutoLaunchFloatWindowBox.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 4369) {
            // If admin is inactive after the picker returns, auto-lock is shown as closed and
            // stored as -1. On Meizu the daemon is also bound again.
            if (!AppUtils.isDeviceAdminActive(getActivityContext())) {
                autoSleepTimeText.setText(getString(R.string.close_auto_lock));
                if (RomChecker.isMeizu()) {
                    DaemonServiceUtils.bindDaemonService(getActivityContext());
                }
                AppSettings2.setAutoLockTime(-1);
            } else {
                autoSleepTimeText.setText(LockTimeLabels.getAutoLockLabel(getActivityContext(), AppSettings2.getAutoLockTime()));
            }
        } else if (requestCode == 4370 && resultCode == Activity.RESULT_OK) {
            // A missing extra defaults to 1, which selects the wallpaper-list label. Only 0
            // selects the circular menu.
            int resultCodeIntent = data.getIntExtra("IntentResultCode", 1);
            updateLongPressText(resultCodeIntent);

        } else if (requestCode == 4371 && resultCode == Activity.RESULT_OK){
            int resultCodeIntent = data.getIntExtra("IntentResultCode", 1);
            updateControlPanelStyle(resultCodeIntent);

        }
    }

    final void openAppMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + PackageUtils.getPackageName(getActivityContext())));

        // The channel comes from the UMENG_CHANNEL manifest meta-data. An empty channel skips
        // straight to the ROM checks.
        String channel = ChannelUtils.normalizeChannel(PackageUtils.getMetaData(getActivityContext(), "UMENG_CHANNEL"));
        if (!TextUtils.isEmpty(channel)) {
            if ("com.amazon.venezia".equals(channel)) {
                intent.setData(Uri.parse("amzn://apps/android?p=" + PackageUtils.getPackageName(getActivityContext())));
                intent.setPackage("com.amazon.venezia");
                if (IntentUtils.canHandle(getActivityContext(), intent)) {
                    startActivity(intent);
                    return;
                } else
                    intent.setData(Uri.parse("market://details?id=" + PackageUtils.getPackageName(getActivityContext())));
            }

            // The channel value is used as a package name, so a channel equal to an installed
            // store's package opens in that store.
            if (PackageUtils.isPackageInstalled(getAppContext(), channel)) {
                intent.setPackage(channel);
                if (IntentUtils.canHandle(getActivityContext(), intent)) {
                    startActivity(intent);
                    return;
                }
            }
        }

        if (RomChecker.isMiui(getActivityContext())) {
            intent.setPackage("com.xiaomi.market");
            if (IntentUtils.canHandle(getActivityContext(), intent)) {
                startActivity(intent);
                return;
            }
        }

        if (RomChecker.isMeizu()) {
            intent.setData(Uri.parse("mstore:http://app.meizu.com/phone/apps/" + PackageUtils.getPackageName(getActivityContext())));
            intent.setPackage("com.meizu.mstore");
            if (IntentUtils.canHandle(getActivityContext(), intent)) {
                startActivity(intent);
                return;
            } else
                intent.setData(Uri.parse("market://details?id=" + PackageUtils.getPackageName(getActivityContext())));
        }

        try {
            if (PackageUtils.isPackageInstalled(getAppContext(), "com.xiaomi.market")) {
                intent.setPackage("com.xiaomi.market");
                if (IntentUtils.canHandle(getActivityContext(), intent)) {
                    startActivity(intent);
                    return;
                }
            }

            if (PackageUtils.isPackageInstalled(getAppContext(), "com.wandoujia.phoenix2")) {
                intent.setPackage("com.wandoujia.phoenix2");
                if (IntentUtils.canHandle(getActivityContext(), intent)) {
                    startActivity(intent);
                    return;
                }
            }

            if (PackageUtils.isPackageInstalled(getAppContext(), "com.tencent.android.qqdownloader")) {
                intent.setPackage("com.tencent.android.qqdownloader");
                if (IntentUtils.canHandle(getActivityContext(), intent)) {
                    startActivity(intent);
                    return;
                }
            }

            intent.setPackage(null);
            if (IntentUtils.canHandle(getActivityContext(), intent)) {
                startActivity(intent);
            } else {
                Intent i = new Intent(getActivityContext(), WebViewActivity.class);
                i.putExtra("URL", "http://vendor.example/app/1808/?platform=2");
                startActivity(i);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Set in createContentView on Meizu, or when the disable-system-lock row is not needed.
     */
    boolean flymeSettingDone = false;

    /**
     * Relies on getActivity(), which returns null when the fragment is not attached, so this is
     * only valid while attached.
     */
    public Context getAppContext() {
        return getActivity().getApplicationContext();
    }

    public Context getActivityContext() {
        return getActivity();
    }

    /**
     * Creates a new ZMDownloadManager on every call and keeps only the latest one in
     * downloadManager. The file goes to the public Downloads directory and shows in the downloads
     * UI.
     */
    void startDownload(String title, String url, String primaryKey) {
        downloadManager = new ZMDownloadManager(getActivityContext(), getActivityContext().getContentResolver(),
                getActivityContext().getPackageName());

        Uri srcUri = Uri.parse(url);
        ZMDownloadManager.Request request = new ZMDownloadManager.Request(
                srcUri);
        request.setVisibleInDownloadsUi(true);
        request.setTitle(title);
        request.setPrimaryKey(primaryKey);
        // mobile and Wi-Fi networks
        request.setAllowedNetworkTypes(3);
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, "/");
        request.setIsPostData(true);
        downloadManager.handleEnqueue(getActivityContext(), request);
    }

    /**
     * On Wi-Fi the download starts at once. Otherwise a confirm dialog names the app and shows its
     * description first. icoUrl is passed on as the download's primary key.
     */
    void confirmDownload(final String recommendedAppTitle, final String url,
                                 final String icoUrl, final String des) {

        if (!NetworkUtils.isWifiConnected(getActivityContext())) {
            final ConfirmDialog dialog = new ConfirmDialog(getActivityContext());
            dialog.setTitleText(getString(R.string.dialog_download_app_message, new Object[]{recommendedAppTitle}));
            dialog.setMessageText(des);
            dialog.setCancelListener(new DismissDialogClickListener2(this, dialog));
            dialog.setConfirmListener(new ConfirmDismissClickListener(this,
                    recommendedAppTitle, url, icoUrl, dialog));
            dialog.show();
        } else {
            startDownload(recommendedAppTitle, url, icoUrl);
        }
    }

    /**
     * Bus event from a share. Only success hides the card. A failed share leaves it so the user
     * can retry.
     */
    @Subscribe
    public void onWeixinShareStateResult(SuccessMessageEvent event) {
        if (event.getSuccess()) {
            shareCardBox.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when overlays are already allowed. Otherwise it shows a dialog that can't be
     * dismissed by back or outside touch. The title and message are generic, replaced by the Flyme
     * 4 or MIUI versions on those ROMs, with Flyme 4 checked first.
     */
    public void showFloatWindowDialog() {
        if (!AppOpsUtils.isAlertWindowAllowed(getActivityContext())) {
            final ConfirmDialog dialog = new ConfirmDialog(getActivityContext());
            dialog.setCancelable(false);
            dialog.setTitle(R.string.special_float_window_dialog_title);
            dialog.setMessageRes(R.string.special_float_window_dialog_desc);

            if (RomChecker.isFlymeOs4()) {
                dialog.setTitle(R.string.flyme4_special_float_window_dialog_title);
                dialog.setMessageRes(R.string.flyme4_special_float_window_dialog_desc);

            } else if (RomChecker.isMiui(getActivityContext())) {
                dialog.setTitle(R.string.miui_special_float_window_dialog_title);
                dialog.setMessageRes(R.string.miui_special_float_window_dialog_desc);
            }

            // Only Flyme 4 and MIUI get a cancel label and a "go to open" confirm. Elsewhere the
            // cancel text is set to "" and the confirm reads confirm.
            if (RomChecker.isFlymeOs4() || RomChecker.isMiui(getActivityContext())) {
                dialog.setCancelRes(R.string.cancel);
                dialog.setConfirmRes(R.string.goto_opne);
            } else {
                dialog.setCancelText("");
                dialog.setConfirmRes(R.string.confirm);
            }
            dialog.setCancelListener(new DismissPopupClickListener(this, dialog));
            dialog.setConfirmListener(new AutoStartPermissionClickListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Bus event carrying the long-press choice, passed to updateLongPressText. A null event is
     * ignored.
     */
    @Subscribe
    public void setLockScreenLongPressEvent(ValueEvent valueEvent) {
        if (valueEvent != null) {
            updateLongPressText(valueEvent.getValue());
        }
    }

    /**
     * Bus event carrying the control panel style as a count, passed to updateControlPanelStyle.
     */
    @Subscribe
    public void setSettingControlPanelEvent(CountEvent countEvent) {
        if (countEvent != null) {
            updateControlPanelStyle(countEvent.getCount());
        }
    }

    /**
     * Does the same as requests 1000 and 1001 but does not store the flag directly. Checking the
     * switch re-enters onCheckedChanged, which queues the write if access is present.
     */
    @Subscribe
    public void setNotificationOpenedEvent(NotificationOpenedEvent event) {
        if (event != null) {
            notificationsSwitch.setChecked(true);
            openSysNotifyBox.setVisibility(View.GONE);
            refreshInitialSettingCard();
            if (RomChecker.isMeizu()) {
                BusProvider.getBus().post(new NotificationAccessEvent());
            }
        }
    }

    /**
     * Only 0 maps to the default style. Any other value, such as 1 or 2, shows the rainbow label.
     */
    private void updateControlPanelStyle(int controlSyle) {
        if (controlSyle == 0) {
            controlPanelStyleText.setText(getString(R.string.settings_control_panel_default));
        } else {
            controlPanelStyleText.setText(getString(R.string.settings_control_panel_rainbow));
        }
    }

    /**
     * Only 0 maps to the circular menu label. Any other value shows the wallpaper list label.
     */
    private void updateLongPressText(int longPressCode) {
        if (longPressCode == 0) {
            lockScreenLongPressText.setText(getString(R.string.lock_screen_long_press_circular_menu));
        } else {
            lockScreenLongPressText.setText(getString(R.string.lock_screen_long_press_wallpaper_list));
        }
    }
}
