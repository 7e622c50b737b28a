/*
 * Lists the lock-screen layout themes, lets the user pick one, and unlocks locked themes through a
 * share to WeChat, Moments, Qzone or Weibo, or by installing a promoted app. initData builds the
 * theme models from stored settings, creates the adapter and registers on the Otto bus;
 * createContentView and onContentViewCreated then attach the adapter and listeners. A share method
 * records its theme in unlockingTheme. The matching callback, bus event or delayed reward task
 * later calls unlockTheme and selectTheme, stores the selection and posts a refresh. Persistence
 * tasks and the icon copy run in queue order on one background thread, and the stored share type
 * advances None → Moments → WeChat → Sina_Or_QZone as shares succeed, which changes the next
 * dialog shown.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.share.auth.ShareHelper;
import com.drarivo.share.auth.ShareListener;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.ThemeGridAdapter;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.SuccessMessageEvent;
import com.drarivo.suite.lockscreen.dialog.ShareDialog;
import com.drarivo.suite.lockscreen.logic.promotion.PromotedAppFinder;
import com.drarivo.suite.lockscreen.model.LockScreenTheme;
import com.drarivo.suite.lockscreen.storage.TempFileUtils;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.view.ZMScrollView;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.log.LogUtil;
import com.garvinex.suite.utils.ui.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LayoutSelectFragment extends ActionBarFragment {

    /**
     * Passed to the adapter in initData and only refilled in place by buildThemeList via clear(),
     * never reassigned, so selectTheme and notifyDataSetChanged work on the same list object.
     */
    private ArrayList<LockScreenTheme> themes = new ArrayList<LockScreenTheme>();

    private ThemeGridAdapter adapter;
    ListView listView;
    View footerView;
    private ResourceIds resourceResolver;
    /**
     * Holds the result of the latest package check made in needsAd; onResume compares fresh checks
     * against it to detect an install made while the fragment was paused.
     */
    private boolean appInstalled;
    /**
     * Has a single worker thread, so the icon copy and the unlock tasks run one at a time in the
     * order they are queued, never on the main thread.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    ZMScrollView.ScrollViewListener scrollDirection= ZMScrollView.ScrollViewListener.DOWN;
    /**
     * Holds the theme the current share is meant to unlock; each share method sets it, and the
     * share callbacks, the bus subscriber and WeChatShareRewardTask read it.
     */
    LockScreenTheme unlockingTheme;
    int scrollPosition;
    int scrollOffset;
    PromotedAppFinder themeLogic;

    /**
     * Begins with a separator so it can be appended straight to TempFileUtils.getAppDirectory.
     * IconCopyTask writes this file and shareToQzone passes the same path, so both must build it
     * the same way.
     */
    static final String qzoneIconFile=File.separator+"icon_for_qzone_webpage.temp";

    /**
     * Android recreates fragments through a public no-argument constructor, so this constructor
     * must stay even though newInstance exists.
     */
    public LayoutSelectFragment(){
    }

    public static LayoutSelectFragment newInstance(){
        LayoutSelectFragment fragment=new LayoutSelectFragment();
        return fragment;
    }

    /**
     * Order matters here: resourceResolver must exist before buildThemeList looks up drawables,
     * and the list must be filled before the adapter wraps it; createContentView later hands this
     * adapter to the list view. The bus registration is undone in onDestroy.
     */
    @Override
    protected void initData() {
        resourceResolver=ResourceIds.getInstance(getActivity());
        buildThemeList();
        adapter = new ThemeGridAdapter(getActivity(), themes);
        BusProvider.getBus().register(this);
        executor.execute(new IconCopyTask(this));

    }

    /**
     * Builds one LockScreenTheme for each id from 0 to 19 and re-reads the unlock flags, the
     * selected theme and the promoted-app installs from settings on every call. The array sets
     * display order only: idOrder maps each id to its array index, so theme 16 gets orderId 1 and
     * theme 1 gets orderId 2. themeId and the "layout"+i drawable come from the loop index.
     */
    private void buildThemeList(){
        int[] themeIds=new int[]{
            0,16,1,13,5,14,15,3,2,4,6,7,8,9,10,11,12,17,18,19};
        Map<Integer,Integer> idOrder=new LinkedHashMap<Integer,Integer>();
        for(int i=0;i<themeIds.length;i++)idOrder.put(themeIds[i],i);;
        themes.clear();
        int currentSelectedTheme=AppSettings2.getSelectedLockScreenTheme();
        for(int i=0;i< themeIds.length;i++){
            LockScreenTheme theme=new LockScreenTheme();
            theme.themeId=i;
            theme.imageResId= resourceResolver.getDrawableId("layout"+i);
            theme.isChecked=i==currentSelectedTheme;
            theme.needVipPermission=needsVipPermission(theme.themeId);
            theme.needNewYear=needsNewYear(theme.themeId);
            // needsAd may also unlock theme 1 or 16 permanently and overwrite appInstalled as side
            // effects.
            theme.needAd=needsAd(theme.themeId);
            // Must run after needVipPermission is assigned, because for a locked theme 13 outside
            // its window it sets needVipPermission to true, and an earlier call would be
            // overwritten.
            theme.needSpecialVipPermission=needsSpecialVipPermission(theme);
            theme.orderId=idOrder.get(i);
            themes.add(theme);
        }
        // Sorts by LockScreenTheme's own Comparable ordering, once every theme and its orderId are
        // in place.
        Collections.sort(themes);
    }

    /**
     * Only themes 5 and 12 get VIP permission here, and only while their stored unlock flag is
     * false.
     */
    private boolean needsVipPermission(int themeId){
        if((themeId==5&&!AppSettings2.isTheme5Unlocked())||(themeId==12&&!AppSettings2.isTheme12Unlocked()))return true;
        return false;
    }

    /**
     * Applies only to theme 13 while it is still locked. Inside a fixed calendar window it returns
     * true; outside that window it returns false but flags the theme as needing VIP permission
     * instead. Every other case returns false.
     */
    private boolean needsSpecialVipPermission(LockScreenTheme theme){
        if(!AppSettings2.isTheme13Unlocked()&&theme.themeId==13){
            Calendar currentDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();

            //设置时间为当前时间
            currentDate.setTimeInMillis(System.currentTimeMillis());

            startDate.set(2015, 6, 16+1, 0 ,0);
            endDate.set(2015, 6, 30+1, 0, 0);
            // Both comparisons are strict, so a current time exactly equal to either bound takes
            // the else branch.
            if(currentDate.before(endDate)&&currentDate.after(startDate))return true;
            else theme.needVipPermission=true;
        }
        return false;
    }


    private boolean needsNewYear(int themeId){
        return false;
    }

    /**
     * Applies to themes 1 and 16 that are not yet unlocked: it returns true while the stored
     * promoted package name is missing, empty or not installed. Once that package is installed, it
     * unlocks the theme permanently in settings, logs two analytics events and returns false.
     * Other ids return false, and appInstalled keeps the result of whichever check ran last.
     */
    private boolean needsAd(int themeId){
        if(themeId==1&&!AppSettings2.isTheme1Unlocked()){
            String tmpPackageName=AppSettings2.getTheme1AdPackageName();
            // A null name becomes empty so that isPackageInstalled and the equals check get a
            // non-null value; an empty name always keeps the ad requirement.
            if(tmpPackageName==null)tmpPackageName="";
            appInstalled= PackageUtils.isPackageInstalled(getAppContext(),tmpPackageName);
            if(!appInstalled||"".equals(tmpPackageName))return true;
            if(appInstalled){
                AppSettings2.unlockTheme1();
                MobclickAgent.onEvent(getActivity(), "VipTheme1UnLockDownloadApp");
                MobclickAgent.onEvent(getActivity(), "VipTheme1UnLock-"+tmpPackageName);
            }

        }
        if(themeId==16&&!AppSettings2.isTheme16Unlocked()){
            String tmpPackageName=AppSettings2.getTheme16AdPackageName();
            if(tmpPackageName==null)tmpPackageName="";
            appInstalled= PackageUtils.isPackageInstalled(getAppContext(),tmpPackageName);
            if(!appInstalled||"".equals(tmpPackageName))return true;
            if(appInstalled){
                AppSettings2.unlockTheme16();
                MobclickAgent.onEvent(getActivity(), "VipTheme16UnLockDownloadApp");
                MobclickAgent.onEvent(getActivity(), "VipTheme16UnLock-"+tmpPackageName);
            }

        }
        return false;
    }

    // Unlocks the ad themes once their promoted app has been installed.
    @Override
    public void onResume() {
        super.onResume();
        // Theme 1 is unlocked only when a fresh check is true and the stored appInstalled is
        // false. The list is then rebuilt from settings so needAd clears, and the adapter redraws.
        // Theme 16 below is compared with the same field, which that rebuild may just have
        // updated.
        String tmpPackageName=AppSettings2.getTheme1AdPackageName();
        if(tmpPackageName==null)tmpPackageName="";
        boolean temInstalled=PackageUtils.isPackageInstalled(getAppContext(),tmpPackageName);;
        if(appInstalled!=temInstalled&&temInstalled){
            AppSettings2.unlockTheme1();
            buildThemeList();
            adapter.notifyDataSetChanged();
        }

        tmpPackageName=AppSettings2.getTheme16AdPackageName();
        if(tmpPackageName==null)tmpPackageName="";
        temInstalled=PackageUtils.isPackageInstalled(getAppContext(),tmpPackageName);
        if(appInstalled!=temInstalled&&temInstalled){
            AppSettings2.unlockTheme16();
            buildThemeList();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater,ViewGroup fatherView,Bundle savedInstanceState){
        // The system-bar flag and setStatusBarColor exist only from API 21, so the version check
        // is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.setting_layout_status_bar_color));
        }

        setTitle(com.drarivo.suite.lockscreen.R.string.bottom_layout);
        setIcon(R.drawable.titleicon_layout);
        setTitleColor(getResources().getColor((R.color.white)));
        setHeaderBackgroundColor(getResources().getColor((R.color.settings_layout_toolbar_color)));
        // With a non-null parent, inflate attaches the layout and returns the parent itself, so
        // view is fatherView; listView is therefore looked up through findViewInContent.
        View view = inflater.inflate(R.layout.settings_layout_fragment, fatherView);
        listView = (ListView) findViewInContent(R.id.list_view);
        View  header =  View.inflate(getActivity(), R.layout.settings_layout_header, null);
        TextView tvSelectLayout = (TextView) header.findViewById(R.id.txt_settings_middle_title);
        tvSelectLayout.setText(R.string.select_layout);
        // The header takes list position 0, so list-view positions run one ahead of adapter
        // positions.
        listView.addHeaderView(header);
        // An empty footer of settings_bottom_margin height leaves space below the last theme;
        // children of a list view take AbsListView.LayoutParams.
        footerView = new LinearLayout(getActivity());
        int footerHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.settings_bottom_margin);
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
        listView.addFooterView(footerView);
        // Relies on initData having created adapter. Headers and footers are added before
        // setAdapter, as platform versions before API 19 require.
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    protected void onContentViewCreated(View view){
        // Listeners are attached here because listView is assigned only in createContentView.
        adapter.setListener(new ThemeLayoutClickListener(this));
        listView.setOnScrollListener(new ThemeListScrollListener(this));
    }

    /**
     * Checks exactly the theme whose id matches and unchecks all the others; an id not in the list
     * leaves no theme checked.
     */
    void selectTheme(int themeId) {
        for (int i = 0; i < themes.size(); i++) {
            LockScreenTheme theme = themes.get(i);
            theme.isChecked = theme.themeId == themeId;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Posting defers RemoteRefreshRunnable until the handler's looper reaches it, after the
     * current callback has returned.
     */
    final void postRefresh(){
        getHandler().post(new RemoteRefreshRunnable(this));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initData and stops SuccessMessageEvent delivery to a
        // destroyed fragment.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }



    /**
     * Matches by reference, not by themeId. A theme object from an earlier build of the list
     * matches nothing, because buildThemeList creates new objects, and then only the analytics
     * event is sent. For a match it clears the in-memory flag of that theme's unlock route, queues
     * persistence on the executor and stops; ids other than 1, 5, 12, 13, 14, 15 and 16 change
     * nothing. The callers shown follow with selectTheme, whose notifyDataSetChanged redraws the
     * cleared flags.
     */
    void unlockTheme(LockScreenTheme unlockTheme){
        MobclickAgent.onEvent(getActivity(), "UnlockVipLayout");
        for(LockScreenTheme theme:themes){
            if(theme!=unlockTheme)continue;
            if(unlockTheme.themeId==5){
                theme.needVipPermission=false;
                executor.execute(new TaskRunnableOne(this));
                break;
            }
            if(unlockTheme.themeId==12){
                theme.needVipPermission=false;
                executor.execute(new TaskRunnableTwo(this));
                break;
            }
            if(unlockTheme.themeId==13){
                theme.needVipPermission=false;
                theme.needSpecialVipPermission=false;
                executor.execute(new TaskRunnableThree(this));
                break;
            }
            if(unlockTheme.themeId==14){
                theme.needNewYear=false;
                executor.execute(new TaskRunnableFour(this));
                break;
            }
            if(unlockTheme.themeId==15){
                theme.needAd=false;
                executor.execute(new TaskRunnableFive(this));
                break;
            }

            if(unlockTheme.themeId==1){
                theme.needAd=false;
                executor.execute(new UnlockTheme1Task(this));
                break;
            }

            if(unlockTheme.themeId==16){
                theme.needAd=false;
                executor.execute(new UnlockTheme16Task(this));
                break;
            }
        }
    }

    /**
     * Builds the link from the remote config value share_url_for_weixin, falling back to a
     * built-in default when that value is empty or the lookup throws, then appends campaign
     * parameters. For example, a base link L becomes
     * L?utm_source=locker_app&utm_campaign=referral&utm_medium=weixin. The special variant
     * replaces title, description, icon and link, and its link already has a query string, so "&"
     * is used instead of "?".
     */
    void shareToWeixin(LockScreenTheme unlockTheme,Dialog dialog,boolean isTimeline,boolean isSpecial){
        unlockingTheme=unlockTheme;
        ShareHelper shareHelper=ShareHelper.getInstance(getActivity());
        String title=getResources().getString(R.string.unlock_layout_share_title);
        String description=getResources().getString(R.string.unlock_layout_share_desc);
        String webUrl="";
        try{
            webUrl+=MobclickAgent.getConfigParams(getActivity(), "share_url_for_weixin");
            if(TextUtils.isEmpty(webUrl))webUrl+="http://www.locker-app.example/products/locker_weixin.html";
        }catch (Throwable e){
            webUrl+="http://www.locker-app.example/products/locker_weixin.html";
        }
        int iconResId=R.drawable.icon_for_wechat_moments_webpage;
        if(isSpecial){
            title=getResources().getString(R.string.unlock_layout_share_title_special);
            description=getResources().getString(R.string.unlock_layout_share_desc_special);
            iconResId=R.drawable.icon_for_wechat_moments_webpage_special;
            webUrl="http://mapp.youku.com/bljq/MV?from=singlemessage&isappinstalled=0";
        }
        webUrl+=String.format((isSpecial?"&":"?")+"utm_source=locker_app&utm_campaign=referral&utm_medium=%s","weixin");

        WeChatShareCallback callback=new WeChatShareCallback();
        // Timeline shares go to Moments, the others to a chat. The returned transaction id is
        // stored so that onWeixinShareStateResult can drop events from any other share.
        if(isTimeline)AppSettings2.setUnlockLayoutWechatMomentsShareTransaction(shareHelper.shareWebpageToMoments(iconResId, title, description, webUrl, callback));
        else AppSettings2.setUnlockLayoutWechatMomentsShareTransaction(shareHelper.shareWebpage(iconResId, title, description, webUrl, callback));
        dialog.dismiss();
        // When WeChat is supported, WeChatShareRewardTask unlocks the theme two seconds later
        // without waiting for a share-result event; onWeixinShareStateResult may still handle the
        // same theme when its event arrives.
        if(ShareHelper.getInstance(getActivity()).isWechatSupported()&&unlockingTheme!=null)getHandler().postDelayed(new WeChatShareRewardTask(this), 2000);
    }

    /**
     * Builds the link the same way as shareToWeixin, with utm_medium=qzone. Both the remote icon
     * address and the local copy written by IconCopyTask go to the share call, and
     * QzoneShareCallback does the unlock on success.
     */
    void shareToQzone(LockScreenTheme unlockTheme,Dialog dialog){
        unlockingTheme=unlockTheme;
        String title=getResources().getString(R.string.unlock_layout_share_title);
        String description=getResources().getString(R.string.unlock_layout_share_desc);
        String webUrl="";
        try{
            webUrl+=MobclickAgent.getConfigParams(getActivity(), "share_url_for_weixin");
            if(TextUtils.isEmpty(webUrl))webUrl+="http://www.locker-app.example/products/locker_weixin.html";
        }catch (Throwable e){
            webUrl+="http://www.locker-app.example/products/locker_weixin.html";
        }
        webUrl+=String.format("?utm_source=locker_app&utm_campaign=referral&utm_medium=%s","qzone");

        ShareHelper shareHelper=ShareHelper.getInstance(getActivity());
        shareHelper.shareToQzone(
                getActivity(),
                title,
                description,
                webUrl,
                "http://static.locker-app.example/weixin/icon_for_qzone_webpage.jpg",
                TempFileUtils.getAppDirectory(getActivity())+qzoneIconFile,
                new QzoneShareCallback(this)
        );
        dialog.dismiss();
    }

    /**
     * Weibo receives one text made of the title, two spaces and the link, plus the moments icon
     * decoded from resources; WeiboShareCallback does the unlock on success.
     */
    void shareToWeibo(LockScreenTheme unlockTheme,Dialog dialog){
        unlockingTheme=unlockTheme;
        String title=getResources().getString(R.string.unlock_layout_share_title);
        String description=getResources().getString(R.string.unlock_layout_share_desc);
        String webUrl="";
        try{
            webUrl+=MobclickAgent.getConfigParams(getActivity(), "share_url_for_weixin");
            if(TextUtils.isEmpty(webUrl))webUrl+="http://www.locker-app.example/products/locker_weixin.html";
        }catch (Throwable e){
            webUrl+="http://www.locker-app.example/products/locker_weixin.html";
        }
        webUrl+=String.format("?utm_source=locker_app&utm_campaign=referral&utm_medium=%s","weibo");

        ShareHelper shareHelper=ShareHelper.getInstance(getActivity());
        shareHelper.shareImageToWeibo(title + "  " + webUrl, BitmapFactory.decodeResource(getResources(), R.drawable.icon_for_wechat_moments_webpage), new WeiboShareCallback(this));
        dialog.dismiss();
    }

    /**
     * Otto delivers SuccessMessageEvent here while the fragment is registered. The guards drop
     * failed shares, events whose message is not the stored transaction id, and events with no
     * pending theme. After the unlock, selection, save and refresh, the share type advances None
     * to Moments or Moments to WeChat, except for theme 14; any other value stays as it is.
     */
    @Subscribe
    public void onWeixinShareStateResult(SuccessMessageEvent event) {
        LogUtil.error(" onWeixinShareStateResult returned as: " + event.getSuccess());
        if (!event.getSuccess()) return;
        if (!event.getMessage().equals(AppSettings2.getUnlockLayoutWechatMomentsShareTransaction())) return;
        if (unlockingTheme == null) return;

        LogUtil.error(" onWeixinShareStateResult mUnlockingTheme : " + unlockingTheme.themeId);
        unlockTheme(unlockingTheme);
        selectTheme(unlockingTheme.themeId);
        AppSettings2.setSelectedLockScreenTheme(unlockingTheme.themeId);
        postRefresh();
        if(unlockingTheme.themeId!=14){
            if(AppSettings2.getSettingsLayoutShareType().equals(ShareTarget.None.toString()))AppSettings2.setSettingsLayoutShareType(ShareTarget.Moments.toString());
            else if(AppSettings2.getSettingsLayoutShareType().equals(ShareTarget.Moments.toString()))AppSettings2.setSettingsLayoutShareType(ShareTarget.WeChat.toString());
        }
    }

    /**
     * Unlike showShareDialog, this always shows the same text and action button, whatever share
     * type is stored.
     */
    void showSpecialDialog(LockScreenTheme themeToUnlock) {
        final ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setListener(new ShareTheme13WeixinListener(this,themeToUnlock,dialog));
        dialog.showContentWithAction(getString(R.string.unlock_layout_dialog_for_special_moments_txt), true, getString(R.string.unlock_layout_dialog_special_btn_txt));
    }

    /**
     * Picks the dialog text and listener from the stored share type: None and Sina_Or_QZone show
     * the moments text, Moments shows the WeChat text, and WeChat shows the Qzone text with false
     * as the second argument. A stored value that matches no constant sets no listener and never
     * shows the dialog.
     */
    void showShareDialog(LockScreenTheme themeToUnlock) {
        final ShareDialog dialog = new ShareDialog(getActivity());
        if(AppSettings2.getSettingsLayoutShareType().equals(ShareTarget.None.toString())){
            dialog.setListener(new ShareThemeListener(this,themeToUnlock,dialog));
            dialog.showContent(getString(R.string.unlock_layout_dialog_for_moments_txt), true);
        }else if(AppSettings2.getSettingsLayoutShareType().equals(ShareTarget.Moments.toString())){
            dialog.setListener(new ShareThemeSilentListener(this,themeToUnlock,dialog));
            dialog.showContent(getString(R.string.unlock_layout_dialog_for_wechat_txt), true);
        }else if(AppSettings2.getSettingsLayoutShareType().equals(ShareTarget.WeChat.toString())) {
            dialog.setListener(new ThemeDialogCallbackListener(this,themeToUnlock,dialog));
            dialog.showContent(getString(R.string.unlock_layout_dialog_for_qzone_txt), false);
        }else if(AppSettings2.getSettingsLayoutShareType().equals(ShareTarget.Sina_Or_QZone.toString())){
            dialog.setListener(new ShareThemeRetryListener(this,themeToUnlock,dialog));
            dialog.showContent(getString(R.string.unlock_layout_dialog_for_moments_txt), true);
        }

    }
    /**
     * Enqueues the promoted app's download through ZMDownloadManager, keyed by its package name
     * and tagged with this screen as the promotion position; the file goes to the public Downloads
     * directory and appears in the downloads UI.
     */
    void downloadApp(final String title,final String url,String pkg) {
        ZMDownloadManager downloadManager = new ZMDownloadManager(context,context.getContentResolver(),context.getPackageName());
        Uri srcUri = Uri.parse(url);
        ZMDownloadManager.Request request = new ZMDownloadManager.Request(srcUri);
        request.setVisibleInDownloadsUi(true);
        request.setTitle(title);
        HashMap<String, String> otherKey = new HashMap<String, String>();
        otherKey.put("promotePosition", "DownloadAppFromSettingsLayout");
        request.setPrimaryKey(pkg);
        request.setOtherKey(otherKey);
        request.setAllowedNetworkTypes(3);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/");
        request.setIsPostData(true);
        downloadManager.handleEnqueue(context, request);
    }

    /**
     * Reacts only when the WeChat client is unavailable; success and failure are handled through
     * the stored-transaction bus event and WeChatShareRewardTask.
     */
    private class WeChatShareCallback extends ShareListener{

        @Override
        public void onUnavailable() {
            ToastUtils.showToast(R.string.wechat_client_inavailable);
        }

        @Override
        public void onSuccess(ShareHelper.Platform platform) {

        }

        @Override
        public void onFailure(ShareHelper.Platform platform) {

        }
    }

    /**
     * Values are stored in settings with toString() and compared by name, so renaming a constant
     * stops saved values from matching, and showShareDialog would then show nothing.
     */
    public enum ShareTarget{
        WeChat,
        Moments,
        Sina_Or_QZone,
        None;
    }

}
