/*
 * Runs the settings screen. A footer of five tab views swaps fragments into R.id.frame, and at
 * start-up the activity picks which promotional card type (AD, Evaluate, Share) to offer, saving
 * that choice through AppSettings2. A tab can be chosen by an intent extra, by a footer click or
 * by a SettingsItemEvent from the event bus; bus events call performClick, so they go through the
 * same animated swap in onClick as real clicks. Scroll events from the bus slide the footer out
 * and back. initViews registers the activity with the bus and onDestroy unregisters it.
 */
package com.drarivo.suite.lockscreen.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.squareup.otto.Subscribe;
import com.garvinex.common.recommendation.RecommendationParser;
import com.garvinex.common.recommendation.RecommendedAppModel;
import com.garvinex.common.requestcache.CachedCallback;
import com.garvinex.common.requestcache.RequestCacheBuilder;
import com.garvinex.sdk.analytics.AnalyticsAgent;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.garvinex.suite.utils.device.RomChecker;
import com.garvinex.suite.utils.io.StreamUtils;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.CloseInitialSettingDialogEvent;
import com.drarivo.suite.lockscreen.bus.event.ScrollEvent;
import com.drarivo.suite.lockscreen.bus.event.SettingsItemEvent;
import com.drarivo.suite.lockscreen.fragment.LayoutSelectFragment;
import com.drarivo.suite.lockscreen.fragment.RecommendationFragment;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.fragment.SettingsHomeFragment;
import com.drarivo.suite.lockscreen.fragment.SettingsWallpaperEveryDayFragment;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.restful.ServerConfig;
import com.drarivo.suite.lockscreen.utils.AppOpsUtils;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;
import com.drarivo.ui.view.ZMScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingsActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Values travel as the Serializable extra "extra_action_show_fragment", and selectTab maps
     * each one to a footer view and a fragment.
     */
    public enum Tab
    {Home, Wallpaper, Unlock, Layout, More}

    /**
     * Constants are saved through toString as the last inflate type and matched as literal strings
     * in resolveCardType, so renaming a constant breaks that match.
     */
    public enum CardType
    {AD, Evaluate, Share}

    /**
     * The tab on screen now; onNewIntent compares against it so the same tab is not loaded twice.
     */
    private Tab selectedTab;
    /**
     * Position among footerContent's children of the last selected tab; onClick compares the
     * clicked index with it to pick the slide direction.
     */
    private int lastTabIndex;

    private ViewGroup footer;
    private ViewGroup footerContent;

    private View homeTabView;
    private View wallpaperTabView;
    private View unlockTabView;
    private View layoutTabView;
    private View recommendationTabView;
    private Dialog initialSettingDialog;
    /**
     * Starts true because the footer is visible on launch; showFooter and hideFooter check it so
     * repeated scroll events in one direction start only one animation.
     */
    private boolean footerVisible = true;
    private CardType cardType;
    /**
     * Snapshot taken in initViews; loadRecommendations reads these fields, while resolveCardType
     * reads AppSettings2 directly.
     */
    private boolean evaluateCardShowDone = false;
    private boolean shareCardShowDone = false;
    private boolean recommendationLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra falls back to Home. selectTab uses the tab views and footerContent, so
        // they must already be looked up by this point.
        Tab tab = (Tab) intent.getSerializableExtra("extra_action_show_fragment");
        selectedTab = tab != null ? tab : Tab.Home;
        selectTab(selectedTab);
        AnalyticsAgent.init(getApplicationContext());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Tab tab = (Tab) intent.getSerializableExtra("extra_action_show_fragment");
        // A request for the tab already shown is ignored, so its fragment is not rebuilt; the
        // switch uses the unanimated replace.
        if (tab != null && tab != selectedTab)
        {
            selectedTab = tab;
            selectTab(selectedTab);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void initViews()
    {
        // Stays registered until onDestroy, so this instance receives @Subscribe events for its
        // whole life.
        BusProvider.getBus().register(this);
        AppSettings2.setInitialSettingsDone(true);
        AppSettings2.setMainLaunched(true);
        LogUtil.debug("id = " + RomChecker.getDeviceIdentifier(getActivity()));

        // The open counter stops growing once it reaches 5.
        if (AppSettings2.getOpenSettingActivityTimes() < 5)
        {
            AppSettings2.setOpenSettingActivityTimes(AppSettings2.getOpenSettingActivityTimes() + 1);
        }
        // Having shared the app counts as the share card being done, even when the stored share
        // flag is unset.
        if (AppSettings2.hasSharedApp())
        {
            shareCardShowDone = true;
            AppSettings2.setInitialSettingsDone(true);
        }

        evaluateCardShowDone = AppSettings2.isEvaluateCardShowDone();
        shareCardShowDone = shareCardShowDone || AppSettings2.isShareCardShowDone();
        LogUtil.debug("isEvaluateCardShowDone = " + evaluateCardShowDone);
        LogUtil.debug("isShareCardShowDone = " + shareCardShowDone);


        if (AppSettings2.getOpenSettingActivityTimes() >= 1)
        {
            // When both cards are done, only the ad card remains. It is enabled once the two-day
            // wait after closing an ad card has passed, and the saved type is AD either way.
            if (evaluateCardShowDone && shareCardShowDone)
            {
                Calendar cal = AppSettings2.getCloseAdCardTime();
                cal.add(Calendar.DAY_OF_YEAR, 2);

                Calendar compareCal = Calendar.getInstance();
                compareCal.setTime(new Date());
                if (compareCal.after(cal))
                {
                    AppSettings2.setShowAdEvaluateShareCard(true);
                    loadRecommendations();
                }
                else
                {
                    AppSettings2.setShowAdEvaluateShareCard(false);
                }

                cardType = CardType.AD;
                AppSettings2.setLastInflateType(cardType.toString());
            }
            else
            {
                // Otherwise the cards are enabled and the next type follows from the one shown
                // last.
                AppSettings2.setShowAdEvaluateShareCard(true);
                resolveCardType();
                AppSettings2.setLastInflateType(cardType.toString());
            }

        }
    }

    /**
     * Rotates the card type from the saved last type. After AD it picks the first unfinished of
     * Evaluate and Share. After Evaluate it picks Share. After Share or an unknown value it defers
     * to loadRecommendations. Whenever loadRecommendations runs, it overwrites cardType with its
     * own choice.
     */
    private void resolveCardType()
    {
        String lastInflateType = AppSettings2.getLastInflateType();
        LogUtil.debug("lastInflateType = " + lastInflateType);
        switch (lastInflateType)
        {
        case "AD":

            if (!AppSettings2.isEvaluateCardShowDone())
            {
                cardType = CardType.Evaluate;
                break;
            }
            if (!AppSettings2.isShareCardShowDone())
            {
                cardType = CardType.Share;
                break;
            }
            loadRecommendations();
            break;
        case "Evaluate":
            // Share is picked for now; if Share is already done, loadRecommendations replaces it.
            cardType = CardType.Share;
            if (AppSettings2.isShareCardShowDone())
            {
                loadRecommendations();
            }
            break;
        case "Share":
            loadRecommendations();
            break;
        default:
            loadRecommendations();
            break;
        }
    }

    /**
     * Sets cardType. Inside the two-day window after an ad card was closed, it falls back to
     * Evaluate, then Share, and otherwise turns the cards off. After the window it collects the
     * eligible recommended apps and, if there are any, saves up to two of their advertiser ids to
     * show, moving through the list on each call.
     */
    private void loadRecommendations()
    {

        // AD is the default and is kept only when an eligible app is found below.
        cardType = CardType.AD;
        // An ad card is allowed only once more than two days have passed since an ad card was
        // last closed. If it was closed Monday 10:00, ads are eligible after Wednesday 10:00.
        Calendar cal = AppSettings2.getCloseAdCardTime();
        cal.add(Calendar.DAY_OF_YEAR, 2);

        Calendar compareCal = Calendar.getInstance();
        compareCal.setTime(new Date());
        if (!compareCal.after(cal))
        {
            // Fallback order is Evaluate, then Share; when both are done the promotional card is
            // turned off.
            if (!evaluateCardShowDone)
            {
                cardType = CardType.Evaluate;
            }
            else if (!shareCardShowDone)
            {
                cardType = CardType.Share;
            }
            else
            {
                AppSettings2.setShowAdEvaluateShareCard(false);
            }
        }
        else
        {
            // Only cachedDataObtain fills this list; success and failure leave it untouched.
            final List<RecommendedAppModel> recommendedApps = new ArrayList<RecommendedAppModel>();
            new RequestCacheBuilder()
                    .create(getActivity(), RestAdapterFactory.createRestAdapter(getActivity(), "http://api.lockscreen.example"), RestfulRequest.class)
                    .queryRecommendedApps("app_main", 1, 30, new CachedCallback<JSONObject>()
            {
                @Override
                public CachedCallback.CacheType cacheType()
                {
                    return CachedCallback.CacheType.PERSISTENT;
                }

                @Override
                public void cachedDataObtain(JSONObject data)
                {
                    // With no cached data, the bundled asset default_ad_card_apps.txt is parsed
                    // instead, with its server prefix passed through ServerConfig.rewrite. Its app
                    // array sits under a "data" object, while cached data has "apps" at the top
                    // level.
                    if (data == null)
                    {
                        try
                        {
                            String str = StreamUtils.readString(getActivity().getAssets().open("default_ad_card_apps.txt"), "utf-8").replace("http://vendor.example", ServerConfig.rewrite("http://vendor.example"));
                            JSONObject json = new JSONObject(str);
                            JSONObject dataJson = json.optJSONObject("data");
                            JSONArray apps = dataJson.optJSONArray("apps");
                            recommendedApps.clear();
                            recommendedApps.addAll(RecommendationParser.parseApps(getApplicationContext(), apps));
                        }
                        catch (Exception e)
                        {
                            // A failed read or parse is only printed, so no default apps are
                            // added.
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        JSONArray apps = data.optJSONArray("apps");
                        recommendedApps.clear();
                        recommendedApps.addAll(RecommendationParser.parseApps(getApplicationContext(), apps));
                    }
                }

                @Override
                public void success(JSONObject jsonObject, Response response, boolean cached)
                {
                }

                @Override
                public void failure(RetrofitError error)
                {
                }
            });
            // Disliked advertiser ids are stored as one comma-separated string and compared as
            // decimal text, so the entry "12" matches only the id 12.
            String str = AppSettings2.getUnLickAdApps();
            List<String> unLikeAdApps = Arrays.asList(str.split(","));
            LogUtil.debug("ad", "unLikeAdApps = " + unLikeAdApps);
            final List<RecommendedAppModel> rmRecommendedAppModels = new ArrayList<RecommendedAppModel>();
            LogUtil.debug("ad", "mRemoveUnLickRecommendedAppModels = " + rmRecommendedAppModels);
            // Keeps an app only if its advertiser id is not disliked and its package is not
            // installed; from A (disliked), B (installed) and C, only C remains.
            for (int i = 0; i < recommendedApps.size(); i++)
            {
                if (!unLikeAdApps.contains("" + recommendedApps.get(i).getAdverId()) && !PackageUtils.isAppInstalled(getActivity(), recommendedApps.get(i).getPackageName()))
                {
                    LogUtil.debug("mRecommendedAppModels.get(i).getAdverId() = " + recommendedApps.get(i).getAdverId());
                    rmRecommendedAppModels.add(recommendedApps.get(i));
                    LogUtil.debug("ad", "RemoveUnLick app name = " + recommendedApps.get(i).getTitle());
                }
            }
            // With nothing eligible, the same Evaluate, Share, turn-off fallback as in the
            // in-window branch applies.
            if (rmRecommendedAppModels.size() == 0)
            {
                if (!evaluateCardShowDone)
                {
                    cardType = CardType.Evaluate;
                }
                else if (!shareCardShowDone)
                {
                    cardType = CardType.Share;
                }
                else
                {
                    AppSettings2.setShowAdEvaluateShareCard(false);
                }
            }
            else
            {
                int lastApkListIndex = AppSettings2.getLastAdCardShowPakListIndex();
                // The previous index is saved under the temp key before it is advanced.
                AppSettings2.setLastAdCardShowPakListIndexTemp(lastApkListIndex);
                LogUtil.debug("ad", "lastApkListIndex  = " + lastApkListIndex);

                int nowIdex1;
                int nowIdex2;
                // Takes the next two positions after the last one shown, wrapping around. With
                // last 4 and 3 eligible apps this gives 5 % 3 = 2 and 6 % 3 = 0, and 0 is saved,
                // so the next call picks 1 and 2.
                nowIdex1 = (lastApkListIndex + 1) % rmRecommendedAppModels.size();
                nowIdex2 = (lastApkListIndex + 2) % rmRecommendedAppModels.size();
                LogUtil.debug("ad", "nowIdex1  = " + nowIdex1);
                LogUtil.debug("ad", "nowIdex2  = " + nowIdex2);
                AppSettings2.setLastAdCardShowPakListIndex(nowIdex2);
                // The shown-package list is cleared first, so it holds only this call's ids; each
                // long advertiser id is narrowed to int when added.
                AppSettings2.setShowAdCardPackages("");
                if (nowIdex1 == nowIdex2)     //如果列表只有一个元素
                {
                    long id1 = rmRecommendedAppModels.get(nowIdex1).getAdverId();
                    AppSettings2.addShowAdCardPackage((int) id1);
                }
                else
                {
                    // With two eligible apps and last index 0, positions 1 and 0 are both added.
                    long id1 = rmRecommendedAppModels.get(nowIdex1).getAdverId();
                    AppSettings2.addShowAdCardPackage((int) id1);
                    long id2 = rmRecommendedAppModels.get(nowIdex2).getAdverId();
                    AppSettings2.addShowAdCardPackage((int) id2);
                }

            }
        }


    }


    @Override
    protected void initData()
    {
        // The layout is set before any findViewById; the five tab views found here are the objects
        // that updateTabSelection and onClick compare by identity.
        setContentView(R.layout.settings_activity);
        footer = (ViewGroup) findViewById(R.id.footer);
        footerContent = (ViewGroup) findViewById(R.id.box_footer_content);

        homeTabView = findViewById(R.id.box_settings_home);
        wallpaperTabView = findViewById(R.id.box_settings_wallpaper);
        unlockTabView = findViewById(R.id.box_settings_unlock);
        layoutTabView = findViewById(R.id.box_settings_layout);
        recommendationTabView = findViewById(R.id.box_settings_recommendation);
        // The usage-access prompt is checked first, then the overlay-window prompt.
        showUsageAccessDialog();
        
        // The overlay dialog is skipped only when all of these hold: isMiui is true and isMeizu is
        // false, the activity was opened from initial setting, and the initial guide is enabled.
        if((!RomChecker.isMiui(getActivity()) || RomChecker.isMeizu())  || (!getIntent().getBooleanExtra("extra_action_from_initial_setting",false)) 
            || !AppSettings2.isInitialGuideEnabled())
        {
            showFloatWindowDialog();
        }
    }

    /**
     * Shows a non-cancelable prompt only when usage access is missing; both button listeners
     * receive this activity and the dialog.
     */
    private void showUsageAccessDialog() {
        if (!PackageUtils.hasUsageAccess(getApplicationContext(), true))
        {
            final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle(R.string.settings_enable_usage_access_guide_title);
            confirmDialog.setMessageRes(R.string.settings_enable_usage_access_guide_tips);
            confirmDialog.setCancelRes(R.string.cancel);
            confirmDialog.setConfirmRes(R.string.goto_opne);
            confirmDialog.setCancelListener(new DialogDismissClickListener2(this, confirmDialog));
            confirmDialog.setConfirmListener(new UsageAccessClickListener(this, confirmDialog));
            confirmDialog.show();
        }
    }
    
    /**
     * Prompts only when AppOpsUtils.isAlertWindowAllowed returns false. The ROMs matched by
     * isFlymeOs4 and isMiui get their own title and message, with isFlymeOs4 checked first. Those
     * two get a cancel button plus a go-to-open button; all others get a blank cancel label and a
     * plain confirm label.
     */
    public void showFloatWindowDialog()
    {
        if (!AppOpsUtils.isAlertWindowAllowed(getActivity()))
        {
            final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle(R.string.special_float_window_dialog_title);
            confirmDialog.setMessageRes(R.string.special_float_window_dialog_desc);
            if (RomChecker.isFlymeOs4())
            {
                confirmDialog.setTitle(R.string.flyme4_special_float_window_dialog_title);
                confirmDialog.setMessageRes(R.string.flyme4_special_float_window_dialog_desc);
            }
            else if (RomChecker.isMiui(getActivity()))
            {
                confirmDialog.setTitle(R.string.miui_special_float_window_dialog_title);
                confirmDialog.setMessageRes(R.string.miui_special_float_window_dialog_desc);
            }
            if (!RomChecker.isFlymeOs4() && !RomChecker.isMiui(getActivity()))
            {
                confirmDialog.setCancelText("");
                confirmDialog.setConfirmRes(R.string.confirm);
            }
            else
            {
                confirmDialog.setCancelRes(R.string.cancel);
                confirmDialog.setConfirmRes(R.string.goto_opne);
            }
                    
            confirmDialog.setCancelListener(new DialogDismissClickListenerTwo(this, confirmDialog));
            confirmDialog.setConfirmListener(new FloatWindowClickListener(this, confirmDialog));
            confirmDialog.show();
        }
    }

    private void selectTab(final Tab tab)
    {
        // A null tab changes nothing. This path swaps fragments without animation and is used on
        // launch and for new intents.
        if (tab != null)
        {
            switch (tab)
            {
            case Home:
            {
                updateTabSelection(homeTabView);
                replaceFragment(SettingsHomeFragment.newInstance());
            }
            break;
            case Wallpaper:
            {
                updateTabSelection(wallpaperTabView);
                replaceFragment(SettingsWallpaperEveryDayFragment.newInstance());
            }
            break;
            case Unlock:
            {
                updateTabSelection(unlockTabView);
                replaceFragment(SecuritySettingsFragment.newInstance());
            }
            break;
            case Layout:
            {
                updateTabSelection(layoutTabView);
                replaceFragment(LayoutSelectFragment.newInstance());
            }
            break;
            case More:
            {
                updateTabSelection(recommendationTabView);
                replaceFragment(RecommendationFragment.newInstance());
            }
            break;
            default:
            {
                updateTabSelection(homeTabView);
                replaceFragment(SettingsHomeFragment.newInstance());
            }
            break;
            }
            // Records which footer child is now selected, so the next click slides in the right
            // direction; if no direct child is selected, lastTabIndex keeps its old value.
            for (int i = 0; i < footerContent.getChildCount(); i++)
            {
                if (footerContent.getChildAt(i).isSelected())
                {
                    lastTabIndex = i;
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void initListeners()
    {
        homeTabView.setOnClickListener(this);
        wallpaperTabView.setOnClickListener(this);
        unlockTabView.setOnClickListener(this);
        layoutTabView.setOnClickListener(this);
        recommendationTabView.setOnClickListener(this);

        // Posted, so it runs later on the UI thread rather than inside initListeners.
        footer.post(new SettingsLayoutRunnable(this));
    }

    @Subscribe
    public void onScrollDirectionChanged(ScrollEvent event)
    {
        LogUtil.info("onScrollDirectionChanged:" + event.listener);
        // Content scrolling up hides the footer and scrolling down brings it back; other values
        // are ignored.
        if (event.listener == ZMScrollView.ScrollViewListener.UP)
        {
            hideFooter();
        }
        else if (event.listener == ZMScrollView.ScrollViewListener.DOWN)
        {
            showFooter();
        }
    }

    @Subscribe
    public void onSetTabSelection(SettingsItemEvent event)
    {
        // Clicks are simulated so that bus-driven selection goes through onClick's checks,
        // including the early returns for an already selected tab and for rapid clicks.
        switch (event.item)
        {
        case Home:
        {
            homeTabView.performClick();
        }
        break;
        case Wallpaper:
        {
            wallpaperTabView.performClick();
        }
        break;
        case Unlock:
        {
            unlockTabView.performClick();
        }
        break;
        case Layout:
        {
            layoutTabView.performClick();
        }
        break;
        case More:
        {
            recommendationTabView.performClick();
        }
        break;
        default:
        {
            homeTabView.performClick();
        }
        break;
        }
    }

    float touchDownY;
    float touchLastY;
    float scrollOffset = -1F;

    private void showFooter()
    {
        if (!footerVisible)
        {
            // Any slide still running is cancelled first, so the two animations don't fight over
            // the footer.
            cancelFooterAnimation(footer);
            Animator animator = ViewAnimations.slideUp(footer, null);
            // The animator is kept in the footer's tag, where cancelFooterAnimation looks for it.
            footer.setTag(animator);
            footerVisible = true;
        }
    }

    private void hideFooter()
    {
        if (footerVisible)
        {
            cancelFooterAnimation(footer);
            Animator animator = ViewAnimations.slideDown(footer, null);
            footer.setTag(animator);
            footerVisible = false;
        }
    }

    boolean footerAnimating = false;
    DecelerateInterpolator interpolator = new DecelerateInterpolator(0.5F);

    /**
     * Cancels the animator stored in the target's tag if it has started, and clears
     * footerAnimating; a view with no tag is left as it is.
     */
    private void cancelFooterAnimation(View target)
    {
        Animator currentAnimator = (Animator) target.getTag();
        if (currentAnimator != null && currentAnimator.isStarted())
        {
            currentAnimator.cancel();
        }
        footerAnimating = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes below 0xFFFF are passed to the fragment in R.id.frame. For requests started
        // from fragments, the support library packs a fragment index into the upper 16 bits and
        // routes those results itself.
        if (requestCode < 0x0000FFFF)
        {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame);
            if (f != null)
            {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Clicking the tab already shown does nothing, and so do clicks that ClickThrottle reports
        // as too rapid.
        if (v.isSelected())
        {
            return;
        }
        if (ClickThrottle.isRapidClick())
        {
            return;
        }

        updateTabSelection(v);
        // indexOfChild returns -1 when v is not a direct child of footerContent. Moving from child
        // 1 to child 3 gives true (slide left); moving from 3 to 1 gives false (slide right).
        int tabIndex = footerContent.indexOfChild(v);
        boolean shouldGoNextTab = tabIndex > lastTabIndex;

        switch (v.getId())
        {
        case R.id.box_settings_home:
            selectedTab = Tab.Home;
            replaceFragmentWithDirection(SettingsHomeFragment.newInstance(), shouldGoNextTab);
            break;
        case R.id.box_settings_wallpaper:
            selectedTab = Tab.Wallpaper;
            replaceFragmentWithDirection(SettingsWallpaperEveryDayFragment.newInstance(), shouldGoNextTab);
            break;
        case R.id.box_settings_layout:
            selectedTab = Tab.Layout;
            replaceFragmentWithDirection(LayoutSelectFragment.newInstance(), shouldGoNextTab);
            break;
        case R.id.box_settings_unlock:
            selectedTab = Tab.Unlock;
            replaceFragmentWithDirection(SecuritySettingsFragment.newInstance(), shouldGoNextTab);
            break;
        case R.id.box_settings_recommendation:
            selectedTab = Tab.More;
            replaceFragmentWithDirection(RecommendationFragment.newInstance(), shouldGoNextTab);
            break;
        }
        lastTabIndex = tabIndex;
    }

    /**
     * Exactly one tab ends up selected when v is one of the five; any other view deselects all of
     * them.
     */
    private void updateTabSelection(View v)
    {
        homeTabView.setSelected(v == homeTabView);
        wallpaperTabView.setSelected(v == wallpaperTabView);
        unlockTabView.setSelected(v == unlockTabView);
        layoutTabView.setSelected(v == layoutTabView);
        recommendationTabView.setSelected(v == recommendationTabView);
    }

    private void replaceFragment(Fragment f)
    {
        commitFragment(f, false, false);
    }

    private void replaceFragmentWithDirection(Fragment f, boolean forward)
    {
        commitFragment(f, true, forward);
    }

    /**
     * Replaces whatever fragment is in R.id.frame. Animations apply only when animated is true,
     * with forward choosing the left-slide pair and backward the right-slide pair. commit only
     * schedules the change, so the new fragment attaches on a later pass of the main thread.
     */
    private void commitFragment(Fragment f, boolean animated, boolean forward)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animated)
        {
            if (forward)
            {
                transaction.setCustomAnimations(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
            }
            else
            {
                transaction.setCustomAnimations(R.anim.fragment_slide_right_in, R.anim.fragment_slide_right_out);
            }
        }
        transaction.replace(R.id.frame, f);
        transaction.commit();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the registration in initViews, so the bus stops delivering events to this
        // instance.
        BusProvider.getBus().unregister(this);
        // 退出设置页时结束整个进程
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Subscribe
    public void onCloseInitialSettingDialog(CloseInitialSettingDialogEvent event)
    {
        // Dismisses only a dialog that exists and is showing, so the event does nothing when no
        // dialog is open.
        if (initialSettingDialog != null && initialSettingDialog.isShowing())
        {
            initialSettingDialog.dismiss();
        }
    }
}
