/*
 * Builds the wallpaper settings screen: a ViewPager of wallpaper pages under a floating header
 * with four tabs, plus rows for daily wallpaper change, Wi-Fi-only download, description typeface
 * and subscriptions. createContentView finds the views, measures the header and builds the pager
 * adapter with the fragment's listeners. onContentViewCreated then attaches the touch, click and
 * check listeners. Static helpers let those listener classes reach the private tab, tap and
 * download methods. Tab selection keeps one enlarged tab in selectedTabText and scrolls the tab
 * widget to multiples of tabStep.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.CustomWallpaperActivity;
import com.drarivo.suite.lockscreen.activity.WallpaperContributeEnterActivity;
import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.adapter.WallpaperPagerAdapter;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.suite.lockscreen.view.custom.BaseWindowView;
import com.drarivo.suite.lockscreen.view.custom.ZMViewPagerIndicator;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperTabWidget;

import java.util.HashMap;

public class SettingsWallpaperEveryDayFragment extends WallpaperBaseFragment {

    /**
     * The tab text currently shown at full scale. It is null until the first selection, which
     * assigns it without any animation.
     */
    TextView selectedTabText;
    private ZMViewPagerIndicator customWallpaperIndicator;
    CheckBox wifiOnlyCheckBox;
    private Switch autoDescriptionSwitch;
    private Switch changeDailySwitch;
    private ZMDownloadManager downloadManager;
    private BaseWindowView windowView;
    private ZMViewPagerIndicator subscribeIndicator;
    private int pageScrollState;
    private ZMViewPagerIndicator typefaceIndicator;
    ZMViewPagerIndicator wifiOnlyIndicator;
    private ZMViewPagerIndicator niceWallpaperIndicator;
    /**
     * Distance between tab scroll positions. The targets are 0 for photography, tabStep for hot
     * contribute, 2*tabStep for every day and 3*tabStep for category.
     */
    int tabStep;
    /**
     * Filled in initData from the system's scaled touch slop; isTapWithin compares movement
     * against it.
     */
    private float touchSlop;
    WallpaperPagerAdapter wallpaperAdapter;
    HeaderListener headerListener = new PanelStateListener(this);
    private TextView niceWallpaperText;
    private WallpaperBaseAdapter.OnWallpaperClickListener adapterItemListener = new WallpaperClickListener(this);

    int toolbarScrollRange;
    private TextView subscribeText;
    TextView categoryText;
    TextView hotContributeText;
    View headerToolbar;
    private WallpaperCallbacks.NameProvider wallPaperClickListener = new WallpaperKeyProvider(this);
    TextView photographyText;
    private TextView customWallpaperText;
    private TextView typefaceText;
    private View rightActionView;
    View headerView2;
    View headerView3;
    View floatingHeader;
    WallpaperTabWidget tabWidget;
    ViewPager viewPager;
    View headerView1;
    int floatingHeaderHeight;
    private TextView wifiOnlyText;
    View headerView5;
    View headerView4;
    View headerView7;
    private ViewPager.OnPageChangeListener pageChangeListener = new WallpaperPageChangeListener(this);
    ProgressBar progressBar;
    private WallpaperCallbacks.CallbackDispatcher wallpaperActionListener = new WallpaperCallback(this);
    TextView everyDayText;
    View headerView6;
    PointF touchStartPoint = new PointF();
    View contentHeader;

    /**
     * Static bridges that let the listener classes in this package call the private methods below.
     */
    static void downloadWallpaper(SettingsWallpaperEveryDayFragment fragment, String title, String url, String primaryKey) {
        fragment.downloadWallpaper(title, url, primaryKey);
    }

    static void selectCategoryTab(SettingsWallpaperEveryDayFragment fragment, boolean animate) {
        fragment.selectCategoryTab(animate);
    }

    static boolean isTapWithin(SettingsWallpaperEveryDayFragment fragment, float x1, float y1, float x2, float y2) {
        return fragment.isTapWithin(x1, y1, x2, y2);
    }

    static void selectEveryDayTab(SettingsWallpaperEveryDayFragment fragment, boolean animate) {
        fragment.selectEveryDayTab(animate);
    }

    static void selectHotContributeTab(SettingsWallpaperEveryDayFragment fragment, boolean animate) {
        fragment.selectHotContributeTab(animate);
    }

    static void selectPhotographyTab(SettingsWallpaperEveryDayFragment fragment, boolean animate) {
        fragment.selectPhotographyTab(animate);
    }

    public static SettingsWallpaperEveryDayFragment newInstance() {
        return new SettingsWallpaperEveryDayFragment();
    }

    @Override
    protected void initData() {
        super.initData();
        // Resets the scroll state for a new content view and reads the touch slop from the app
        // context.
        pageScrollState = 0;
        touchSlop = ViewConfiguration.get(getAppContext()).getScaledTouchSlop();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Coloring the status bar needs Lollipop or later; on older versions the status bar is
        // left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.setting_wallpaper_status_bar_color));

        }
        View view = inflater.inflate(R.layout.settings_wallpaper_fragment, container);
        setTitle(R.string.bottom_wallpaper);
        setIcon(R.drawable.titleicon_wallpaper);
        setTitleColor(getResources().getColor(R.color.white));
        setHeaderBackgroundColor(getResources().getColor(R.color.settings_wallpaper_toolbar_color));

        rightActionView = inflater.inflate(R.layout.abs_action_bar_fragment_wallpaper_right_action_view, null);
        setRightActionView(rightActionView);

        windowView = (BaseWindowView) findViewInContent(R.id.base_window);
        changeDailySwitch = (Switch) findViewInContent(R.id.swh_change_wallpaper_daily);
        autoDescriptionSwitch = (Switch) findViewInContent(R.id.swh_auto_change_description);

        // The switches start from the saved settings. Their change listeners are attached only in
        // onContentViewCreated, so these calls do not trigger them.
        changeDailySwitch.setChecked(AppSettings2.isAutoChangeWallpaperOnOff());
        autoDescriptionSwitch.setChecked(AppSettings2.isAutoChangeDescriptionSetting());

        categoryText = (TextView) view.findViewById(R.id.wallpaper_content_header_category_text);
        everyDayText = (TextView) view.findViewById(R.id.wallpaper_content_header_every_day_text);
        hotContributeText = (TextView) view.findViewById(R.id.wallpaper_content_header_hot_contribute_text);
        photographyText = (TextView) view.findViewById(R.id.wallpaper_content_header_photo_graphy_text);
        tabWidget = (WallpaperTabWidget) view.findViewById(R.id.wallpaper_content_header_tab_widget);
        headerView1 = view.findViewById(R.id.wallpaper_content_header_view1);
        headerView2 = view.findViewById(R.id.wallpaper_content_header_view2);
        headerView3 = view.findViewById(R.id.wallpaper_content_header_view3);
        headerView4 = view.findViewById(R.id.wallpaper_content_header_view4);
        headerView5 = view.findViewById(R.id.wallpaper_content_header_view5);
        headerView6 = view.findViewById(R.id.wallpaper_content_header_view6);
        headerView7 = view.findViewById(R.id.wallpaper_content_header_view7);
        // photographyText is passed as the second argument, so hot contribute, photography and
        // category start at 0.85 scale while the every-day text keeps its own scale.
        scaleTabs(hotContributeText, photographyText, categoryText);

        progressBar = (ProgressBar) view.findViewById(R.id.settings_wallpaper_fragment_progress_bar);

        floatingHeader = findViewInContent(R.id.floating_header);

        headerToolbar = findViewInContent(R.id.header_toolbar);

        viewPager = (ViewPager) findViewInContent(R.id.view_pager);
        // Six pages on each side of the current one stay created instead of being destroyed while
        // swiping.
        viewPager.setOffscreenPageLimit(6);
        niceWallpaperIndicator = (ZMViewPagerIndicator) findViewInContent(R.id.download_nice_wallpaper_box); //精美壁纸
        niceWallpaperText = (TextView) findViewInContent(R.id.download_nice_wallpaper_txt);
        // Every indicator row below is bound to the same pager.
        niceWallpaperIndicator.setViewPager(viewPager);
        customWallpaperIndicator = (ZMViewPagerIndicator) findViewInContent(R.id.box_custom_wallpaper); //自定义壁纸
        customWallpaperText = (TextView) findViewInContent(R.id.box_custom_wallpaper_txt);
        customWallpaperIndicator.setViewPager(viewPager);
        typefaceIndicator = (ZMViewPagerIndicator) findViewInContent(R.id.box_description_typeface);//描述字体
        typefaceText = (TextView) findViewInContent(R.id.box_description_typeface_txt);
        typefaceIndicator.setViewPager(viewPager);

        wifiOnlyCheckBox = (CheckBox) findViewInContent(R.id.chk_change_wallpaper_daily_wifi_only);//仅wifi联网
        wifiOnlyIndicator = (ZMViewPagerIndicator) findViewInContent(R.id.box_change_wallpaper_daily_wifi_only);
        wifiOnlyText = (TextView) findViewInContent(R.id.box_change_wallpaper_daily_wifi_only_txt);
        wifiOnlyIndicator.setViewPager(viewPager);

        wifiOnlyCheckBox.setChecked(AppSettings2.isAutoChangeWallpaperOnlyOnWifi());
        // The Wi-Fi-only box and its row can be used only while daily change is switched on.
        wifiOnlyCheckBox.setEnabled(changeDailySwitch.isChecked());
        wifiOnlyIndicator.setEnabled(changeDailySwitch.isChecked());


        subscribeIndicator = (ZMViewPagerIndicator) findViewInContent(R.id.box_subscribe_wallpaper);
        subscribeText = (TextView) findViewInContent(R.id.box_subscribe_wallpaper_txt);
        subscribeIndicator.setViewPager(viewPager);


        // Must run before the adapter is built, because it sets floatingHeaderHeight and the
        // adapter receives that value.
        layoutHeader();
        wallpaperAdapter = new WallpaperPagerAdapter(getActivity(), floatingHeaderHeight, headerListener, adapterItemListener, wallpaperActionListener, wallPaperClickListener);
        viewPager.setAdapter(wallpaperAdapter);

        return view;
    }

    private void layoutHeader() {
        // measure(0, 0) passes UNSPECIFIED specs, so the result is the header's natural height
        // before layout has run.
        floatingHeader.measure(0, 0);
        floatingHeaderHeight = floatingHeader.getMeasuredHeight();
        // The header height minus the toolbar height, negated. For example, a 300 px header with a
        // 56 px toolbar gives -244.
        toolbarScrollRange = -floatingHeaderHeight + (int) getResources().getDimension(R.dimen.wallpaper_fragment_header_toolbar_height);

        // place the progress bar 70dp below the floating header
        View progressLine = progressBar;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressLine.getLayoutParams();
        // The top margin is the header height plus 70 dp in pixels. At density 2.0 with a 300 px
        // header, that is 300 + 140 = 440.
        params.topMargin = floatingHeaderHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getAppContext().getResources().getDisplayMetrics());
        progressLine.requestLayout();
        progressLine.setVisibility(View.VISIBLE);

    }

    private void downloadWallpaper(String title, String url,
                                   String primaryKey) {
        // Each call creates a new download manager and overwrites the field.
        downloadManager = new ZMDownloadManager(context, context.getContentResolver(), context.getPackageName());
        Uri uri = Uri.parse(url);
        ZMDownloadManager.Request request = new ZMDownloadManager.Request(uri);
        request.setVisibleInDownloadsUi(true);
        request.setTitle(title);
        HashMap<String, String> otherKeys = new HashMap<String, String>();
        otherKeys.put("promotePosition", "DownloadWallpaperFromSettingsWallpaper");
        request.setPrimaryKey(primaryKey);
        request.setOtherKey(otherKeys);

        request.setAllowedNetworkTypes(3);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/");
        request.setIsPostData(true);

        downloadManager.handleEnqueue(context, request);
    }

    @Override
    protected void onContentViewCreated(View view) {

        niceWallpaperText.setOnTouchListener(new DisableSysLockTouchListener(this));
        rightActionView.setOnClickListener(new ContributeClickListener(this));
        headerToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));

        viewPager.setOnPageChangeListener(pageChangeListener);
        customWallpaperText.setOnTouchListener(new PickImageTouchListener(this));
        changeDailySwitch.setOnCheckedChangeListener(new AutoChangeCheckListener(this));
        wifiOnlyText.setOnTouchListener(new ToggleTouchListener(this));
        windowView.setOnDispatchTouchEventListener(new WindowTouchListener(this));
        wifiOnlyCheckBox.setOnClickListener(new ToggleClickListener(this));
        wifiOnlyCheckBox.setOnCheckedChangeListener(new WifiOnlyCheckListener(this));
        autoDescriptionSwitch.setOnCheckedChangeListener(new SimpleCheckListener(this));
        typefaceText.setOnTouchListener(new TypefaceSettingTouchListener(this));
        categoryText.setOnTouchListener(new FirstTabTouchListener(this));
        everyDayText.setOnTouchListener(new SecondTabTouchListener(this));
        hotContributeText.setOnTouchListener(new ThirdTabTouchListener(this));
        photographyText.setOnTouchListener(new FourthTabTouchListener(this));
        subscribeText.setOnTouchListener(new SubscribeSettingTouchListener(this));

    }

    private boolean isTapWithin(float x1, float y1, float x2, float y2) {
        // Euclidean distance from the down point to the up point, compared strictly against
        // touchSlop. With a slop of 16, a move of (9, 12) gives 15 and counts as a tap, while (12,
        // 16) gives 20 and does not.
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2)) < touchSlop;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10, an OK result with data sends the picked Uri to
        // CustomWallpaperActivity under extra_uri. A cancel or null data is ignored.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Intent intent = new Intent(getActivity(), CustomWallpaperActivity.class);
                intent.putExtra("extra_uri", data.getData());
                startActivity(intent);
            }
        }
    }

    private void scaleTabs(TextView hotContributeText, TextView everyDayText, TextView categoryText) {
        // If any of the three is null, none is scaled, so the tabs are never left half scaled.
        if (hotContributeText == null || everyDayText == null || categoryText == null) {
            return;
        }

        hotContributeText.setScaleX(0.85f);
        hotContributeText.setScaleY(0.85f);

        everyDayText.setScaleX(0.85f);
        everyDayText.setScaleY(0.85f);

        categoryText.setScaleX(0.85f);
        categoryText.setScaleY(0.85f);
    }

    /**
     * Shrinks from from 1.0 to 0.85 while to grows from 0.85 to 1.0, both at once. It returns
     * without animating when either tab is null, as on the first selection.
     */
    private void animateTabSwitch(TextView from, TextView to, int duration) {
        if (from == null || to == null) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(from, "ScaleX", 1.0f, 0.85f),
                ObjectAnimator.ofFloat(from, "ScaleY", 1.0f, 0.85f),
                ObjectAnimator.ofFloat(to, "ScaleX", 0.85f, 1.0f),
                ObjectAnimator.ofFloat(to, "ScaleY", 0.85f, 1.0f)
        );
        set.setDuration(duration);
        set.start();
    }

    private void selectCategoryTab(boolean animate) {
        // The animate flag controls only the tab widget scroll. The selected states always change,
        // and the scale switch is skipped when the tab is already selected.
        if (animate) {
            tabWidget.smoothScrollTo(tabStep * 3, 300);
        }

        categoryText.setSelected(true);
        everyDayText.setSelected(false);
        hotContributeText.setSelected(false);
        photographyText.setSelected(false);
        if (selectedTabText != categoryText) {
            animateTabSwitch(selectedTabText, categoryText, 300);
            selectedTabText = categoryText;
        }
    }

    private void selectEveryDayTab(boolean animate) {
        if (animate) {
            // Every-day scrolls the widget to 2*tabStep.
            tabWidget.smoothScrollTo(tabStep * 2, 300);
        }

        categoryText.setSelected(false);
        everyDayText.setSelected(true);
        hotContributeText.setSelected(false);
        photographyText.setSelected(false);
        if (selectedTabText != everyDayText) {
            animateTabSwitch(selectedTabText, everyDayText, 300);
            selectedTabText = everyDayText;
        }
    }

    private void selectHotContributeTab(boolean animate) {
        if (animate) {
            // Hot contribute scrolls the widget to one tabStep.
            tabWidget.smoothScrollTo(tabStep, 300);
        }

        categoryText.setSelected(false);
        everyDayText.setSelected(false);
        hotContributeText.setSelected(true);
        photographyText.setSelected(false);
        if (selectedTabText != hotContributeText) {
            animateTabSwitch(selectedTabText, hotContributeText, 300);
            selectedTabText = hotContributeText;
        }
    }

    private void selectPhotographyTab(boolean animate) {
        if (animate) {
            // Photography scrolls the widget back to 0, the leftmost position.
            tabWidget.smoothScrollTo(0, 300);
        }

        categoryText.setSelected(false);
        everyDayText.setSelected(false);
        hotContributeText.setSelected(false);
        photographyText.setSelected(true);

        if (selectedTabText != photographyText) {
            animateTabSwitch(selectedTabText, photographyText, 300);
            selectedTabText = photographyText;
        }
    }

    final void openContributeEnter() {
        // Starts the contribute entry screen with new-task, clear-top and no-animation flags, and
        // passes the intent to IntentFlagUtils.addFlags with the activity before starting it.
        Intent intent = new Intent(getActivity(), WallpaperContributeEnterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        IntentFlagUtils.addFlags(getActivity(), intent);
        startActivity(intent);
    }

    /**
     * Header scroll callbacks that the pager adapter receives; here they are implemented by
     * PanelStateListener.
     */
    public interface HeaderListener {
        void onScrolled(int headerTop, boolean headerVisible, int position);

        void onScrollStateChanged(int scrollState);
    }
}
