/*
 * Builds the ad card views for the locker news feed and handles taps on them. Three sources fill
 * the same layout: a server wallpaper list through loadContent, a default ad read from a bundled
 * JSON asset, and a GDT native ad requested right after the default one is shown. adType records
 * whether the default or a GDT ad was shown last. A loaded GDT ad is bound into the default view
 * in place, and showGdtAd can later inflate a fresh view for the loader's current ad. A tap
 * launches an installed app, opens a web page or downloads an APK, and any resulting intent goes
 * to the IntentHandler set by setIntentHandler.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.suite.lockscreen.restful.ServerConfig;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.garvinex.suite.utils.network.NetworkChecker;
import com.garvinex.suite.utils.io.StreamUtils;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.logic.download.DownloadCompleteRegistrar;
import com.drarivo.suite.lockscreen.logic.lockerNews.LockerWallpaperAdLoader;
import com.drarivo.suite.lockscreen.logic.lockerNews.LockerWallpaperFetcher;
import com.drarivo.suite.lockscreen.model.LockerWallpaperList;
import com.drarivo.suite.lockscreen.utils.ImageLoaderHelper;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.lockerNews.b.IntentHandler;
import com.drarivo.ui.webview.WebViewActivity;

import org.json.JSONObject;

public class AdProduct extends BaseWallpaperView {

    /**
     * These values are stored by name in adType; this class only ever assigns DEFAULT_AD and
     * GDT_AD.
     */
    enum AdType {
        ZUI_AD,
        DEFAULT_AD,
        GDT_AD
    }

    /**
     * Main-looper handler that delays ad binding and moves install work from download callbacks
     * onto the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private LockerWallpaperFetcher fetcher = new LockerWallpaperFetcher();
    private LockerWallpaperAdLoader adLoader;
    /**
     * Card width in pixels, set by computeAdWidth and applied as the layout width of every ad view
     * this class builds.
     */
    protected int adWidth;

    /**
     * Button label of the view last passed to bindGdtAd. It stays null until then, so
     * updateDownloadText does nothing before a GDT ad is bound.
     */
    private TextView downloadText;
    /**
     * View and ad last passed to bindGdtAd, kept so that exposeAd can report another exposure for
     * the same ad.
     */
    private View adView;

    /**
     * Name of an AdType: DEFAULT_AD once showDefaultAd runs, GDT_AD once a GDT ad is bound.
     * showGdtAd only serves an ad when this is GDT_AD.
     */
    String adType;

    private NativeADDataRef adRef;    // for exposure

    /**
     * Receives every launch and web-page intent. With no handler set, those taps only log
     * analytics.
     */
    private IntentHandler intentHandler;
    private ImageLoader imageLoader;
    /**
     * Cover and icon options cache in memory and on disk. They show the matching placeholder
     * drawable while loading, on failure and for an empty URI.
     */
    private DisplayImageOptions coverOptions;
    private DisplayImageOptions iconOptions;

    public AdProduct(Context context) {
        super(context);
        // Both factory calls run inside the constructor, so an override of createAdLoader or
        // computeAdWidth runs before any subclass field is initialised.
        adLoader = createAdLoader(context);
        adWidth = computeAdWidth(context);
        // An exception here is only printed, and any field not yet assigned stays null.
        try {
            imageLoader = ImageLoader.getInstance();
            coverOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.lib_recommendation_pic_ad)
                    .showImageOnFail(R.drawable.lib_recommendation_pic_ad)
                    .showImageOnLoading(R.drawable.lib_recommendation_pic_ad)
                    .build();
            iconOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.lib_recommendation_pic_icon)
                    .showImageOnFail(R.drawable.lib_recommendation_pic_icon)
                    .showImageOnLoading(R.drawable.lib_recommendation_pic_icon)
                    .build();
            // The singleton is fetched first and is initialised afterwards only if it has not been
            // configured yet.
            if (!imageLoader.isInited()) {
                ImageLoaderHelper.initImageLoader(context);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Handler getHandler() {
        return mainHandler;
    }

    protected LockerWallpaperAdLoader createAdLoader(Context context) {
        return new LockerWallpaperAdLoader(context);
    }

    /**
     * Subtracts one divider and two margins from the screen width and scales the result by the
     * fixed factor. For example, a 1080 px screen with a 20 px divider and 30 px margins gives
     * (1080 - 80) * 0.46385542 = 463.86, truncated to 463. NewsProduct uses the same formula for
     * its card width.
     */
    protected int computeAdWidth(Context context) {
        return (int) ((DisplayUtils.getScreenWidth(getContext()) - (context.getResources().getDimensionPixelOffset(R.dimen.locker_news_card_divider) + context.getResources().getDimensionPixelOffset(R.dimen.locker_news_card_margin) * 2)) * 0.46385542f);
    }

    /**
     * The fetched list goes to ZuiAdListCallback along with the caller's callback.
     */
    public void loadContent(final ViewCallback callback) {
        fetcher.fetchWallpaperList(getContext(), new ZuiAdListCallback(this, callback));
    }

    /**
     * Shows the bundled default ad first, then asks the loader for a GDT ad. AdLoadCallback later
     * either binds that ad into this same view or just refreshes its label.
     */
    final void showDefaultAd(ViewCallback callback) {
        // Null when the asset cannot be read or parsed, in which case the callback receives null.
        View view = createDefaultAdView();
        adType = AdType.DEFAULT_AD.name();
        if (callback != null) {
            callback.onView(view);
        }

        adLoader.loadAd(new AdLoadCallback(this, view));
    }

    /**
     * Copies the loader's action text onto the last GDT button, but only when the text is
     * non-empty. Any Throwable is reported to analytics instead of being thrown.
     */
    final void updateDownloadText() {
        try {
            if (adLoader != null
                    && downloadText != null) {
                String text = adLoader.getActionText();
                if (!TextUtils.isEmpty(text)) {
                    downloadText.setText(text);
                }
            }
        } catch (Throwable e) {
            MobclickAgent.reportError(getContext(), "updateDownloadText Throwable " + e.toString());
        }
    }

    /**
     * Serves the loader's current ad only when the last shown ad was a GDT ad. If adType is still
     * DEFAULT_AD or unset, or the loader has no current ad, the callback receives null at once.
     */
    public void showGdtAd(final ViewCallback callback) {
        NativeADDataRef ref = adLoader == null ? null : adLoader.getCurrentAd();
        if (!TextUtils.isEmpty(adType)
                && adType.equals(AdType.GDT_AD.name())
                && ref != null) {
            // delay load ad info
            getHandler().postDelayed(new GdtAdRunnable(this, ref, callback), 300);
        } else {
            if (callback != null) {
                callback.onView(null);
            }
        }
    }

    /**
     * Does nothing until bindGdtAd has stored both a view and an ad.
     */
    public void exposeAd() {
        if (adView != null && adRef != null) {
            adRef.onExposured(adView);
        }
    }

    /**
     * Fills a card from the GDT ad and keeps the view and ad for exposeAd. It reports an exposure
     * right away and routes taps through AdClickListener, which applies the click throttle.
     */
    View bindGdtAd(View itemView, NativeADDataRef ref) {
        adView = itemView;
        adRef = ref;
        ((TextView) itemView.findViewById(R.id.txt_title)).setText(ref.getTitle());
        ((TextView) itemView.findViewById(R.id.txt_detail)).setText(ref.getDesc());

        ImageView iconView = ((ImageView) itemView.findViewById(R.id.img_icon));
        imageLoader.displayImage(ref.getIconUrl(), iconView, iconOptions);

        ImageView coverView = ((ImageView) itemView.findViewById(R.id.img_cover));
        imageLoader.displayImage(ref.getImgUrl(), coverView, coverOptions);

        // The button is remembered so that updateDownloadText can rewrite its label whenever the
        // loader's action text changes.
        downloadText = (TextView) itemView.findViewById(R.id.btn_download);
        ((ImageView) itemView.findViewById(R.id.ad_img)).setVisibility(View.VISIBLE);
        updateDownloadText();
        MobclickAgent.onEvent(getContext(), "LockerWallpaperDisplayGDAd");
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(adWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

        ref.onExposured(itemView);
        itemView.setOnClickListener(new AdClickListener(this));
        return itemView;
    }

    protected int getLayoutId() {
        return R.layout.locker_news_ad;
    }

    /**
     * Builds the fallback card from lockerNews/ad_default_data.json, after replacing every
     * occurrence of the vendor host string with the result of ServerConfig.rewrite. It reads
     * title, desc_extended, icon_url, cover_url, package_name and download_url.
     */
    private View createDefaultAdView() {
        View itemView = null;
        try {
            String fileData = StreamUtils.readString(getContext().getAssets().open("lockerNews/ad_default_data.json"), "utf-8").replace("http://vendor.example", ServerConfig.rewrite("http://vendor.example"));
            JSONObject object = new JSONObject(fileData);
            itemView = getInflater().inflate(getLayoutId(), null);
            String title = object.optString("title");
            ((TextView) itemView.findViewById(R.id.txt_title)).setText(title);
            ((TextView) itemView.findViewById(R.id.txt_detail)).setText(object.optString("desc_extended"));

            String iconUrl = object.optString("icon_url");
            ImageView iconView = (ImageView) itemView.findViewById(R.id.img_icon);
            imageLoader.displayImage(iconUrl, iconView, iconOptions);

            String coverUrl = object.optString("cover_url");
            ImageView imageView = (ImageView) itemView.findViewById(R.id.img_cover);
            imageLoader.displayImage(coverUrl, imageView, coverOptions);

            TextView text = ((TextView) itemView.findViewById(R.id.btn_download));
            final String packageName = object.optString("package_name");
            // The install state is checked once here and captured in the listener; the tap does
            // not check it again.
            final boolean installed = PackageUtils.isAppInstalled(getContext(), packageName);
            if (installed) {
                text.setText(getContext().getResources().getString(R.string.locker_news_ad_open));
            } else {
                text.setText(getContext().getResources().getString(R.string.GD_TU_download));
            }
            final String downloadUrl = object.optString("download_url");

            ((ImageView) itemView.findViewById(R.id.ad_img)).setVisibility(View.GONE);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(adWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
            itemView.setOnClickListener(new DefaultAdClickListener(this, downloadUrl, title, packageName, installed));
        } catch (Throwable e) {
            itemView = null;
        }

        return itemView;
    }

    /**
     * Fills a card from a server wallpaper list entry and tags the view with that entry.
     */
    View bindZuiAdView(final LockerWallpaperList list) {
        View itemView = getInflater().inflate(getLayoutId(), null);
        ((TextView) itemView.findViewById(R.id.txt_title)).setText(list.getTitle());
        ((TextView) itemView.findViewById(R.id.txt_detail)).setText(list.getDesc());

        String iconUrl = list.getIconUrl();
        ImageView iconView = (ImageView) itemView.findViewById(R.id.img_icon);
        imageLoader.displayImage(iconUrl, iconView, iconOptions);

        String coverUrl = list.getCoverUrl();
        ImageView imageView = (ImageView) itemView.findViewById(R.id.img_cover);
        imageLoader.displayImage(coverUrl, imageView, coverOptions);

        final TextView text = ((TextView) itemView.findViewById(R.id.btn_download));
        MobclickAgent.onEvent(getContext(), "LockerWallpaperDisplayZUIAd");
        // The label chosen here decides what onZuiAdClicked does. Type "link_open" shows the look
        // label and later opens a web page; any other type shows the download label and later
        // downloads the APK.
        String actionText = list.getType();
        if (actionText.equals("link_open")) {
            text.setText(getContext().getResources().getString(R.string.GD_TU_look));
        } else {
            text.setText(getContext().getResources().getString(R.string.GD_TU_download));
        }

        ((ImageView) itemView.findViewById(R.id.ad_img)).setVisibility(View.GONE);
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(adWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

        itemView.setTag(list);
        itemView.setOnClickListener(new ZuiAdClickListener(this, list, text));
        return itemView;
    }

    /**
     * Reports the tap to analytics and to the loader. When the loader says the ad is actionable,
     * it passes null to the intent handler.
     */
    void onAdClicked(View view) {
        MobclickAgent.onEvent(getContext(), "LockerWallpaperClickGDAd");
        adLoader.onAdClicked(view);
        if (adLoader.isActionable()) {
            if (intentHandler != null) {
                intentHandler.handleIntent(null);
            }
        }
    }

    /**
     * The arguments were captured when the default view was built. If the app was installed, its
     * launch intent is sent with the new-task and no-animation flags; otherwise the APK is
     * downloaded.
     */
    final void onDefaultAdClicked(String downloadUrl, String title, String packageName, boolean installed) {
        MobclickAgent.onEvent(getContext(), "LockerNewsClickDefaultAd");
        if (installed) {
            Intent intent = PackageUtils.getLaunchIntent(getContext(), packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            IntentFlagUtils.addFlags(getContext(), intent);
            if (intentHandler != null) {
                intentHandler.handleIntent(intent);
            }
        } else {
            downloadApp(downloadUrl, title, packageName);
        }
    }

    /**
     * The branch follows the button label set in bindZuiAdView. The download label downloads the
     * entry's APK; any other label opens the entry's link in WebViewActivity with Title and URL
     * extras.
     */
    void onZuiAdClicked(LockerWallpaperList list, TextView text) {
        MobclickAgent.onEvent(getContext(), "LockerWallpaperClickOpenAd");
        if (text.getText().toString().equals(getContext().getResources().getString(R.string.GD_TU_download))) {
            MobclickAgent.onEvent(getContext(), "LockerWallpaperClickInstallApps");
            downloadApp(list.getDownloadUrl(), list
                    .getTitle(), list.getPackageName());
        } else {
            MobclickAgent.onEvent(getContext(), "LockerWallpaperClickOpenWeb");
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("Title", list.getTitle());
            intent.putExtra("URL", list.getLinkUrl());
            IntentFlagUtils.addFlags(getContext(), intent);
            if (intentHandler != null) {
                intentHandler.handleIntent(intent);
            }
        }
    }

    /**
     * Needs an available network. Without one, or on any Throwable while enqueuing, it only shows
     * the connection-failure toast.
     */
    private void downloadApp(String downloadPackageUrl, String downloadTitle, String appPackageName) {
        if (NetworkChecker.isNetworkAvailable(getContext())) {
            try {
                ZMDownloadManager downloadManager = new ZMDownloadManager(getContext(),
                        getContext().getContentResolver(), getContext().getPackageName());
                Uri url = Uri.parse(downloadPackageUrl);
                ZMDownloadManager.Request request = new ZMDownloadManager.Request(url);
                request.setVisibleInDownloadsUi(true);
                request.setTitle(downloadTitle);
                request.setAllowedNetworkTypes(3);
                // The file is saved into the public Downloads directory.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        "/");
                request.setIsPostData(false);
                // DownloadExistCallback posts the install step back onto this product's main
                // handler once the file has been downloaded.
                downloadManager.handleEnqueue(getContext(), request, new DownloadExistCallback(this), null);
                DownloadCompleteRegistrar downloadCompleteRegistrar = new DownloadCompleteRegistrar();
                downloadCompleteRegistrar.register(downloadManager, getContext().getApplicationContext());
                // Records the package name of the app being downloaded in LockerSettings.
                LockerSettings.setZuiLockerWallpaperListPackage(appPackageName);
            } catch (Throwable e) {
                ToastUtils.showToast(R.string.contribute_connection_fail);
            }
        } else {
            ToastUtils.showToast(R.string.contribute_connection_fail);
        }
    }

    public void setIntentHandler(IntentHandler intentHandler) {
        this.intentHandler = intentHandler;
    }
}
