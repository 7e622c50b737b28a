/*
 * Lockscreen news card that serves recommended apps one at a time from a JSON list cached in
 * settings, falling back to a bundled asset on first use. Each card load reads the next item,
 * advances a persisted position and decides whether to insert a promotion card instead, using a
 * counter expression from the cached ad config. When the list runs out, is marked invalid or is
 * stale, it asks the server for more, and the save task writes the result back. Clicks either
 * launch an installed app, start a download or open a web detail panel inside the container set
 * through setListener; without that container, launch intents and the panel are skipped.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.suite.lockscreen.restful.ServerConfig;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.logic.download.DownloadCompleteRegistrar;
import com.drarivo.suite.lockscreen.model.lockernews.NiceAppModel;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.DateFormatUtils;
import com.drarivo.suite.lockscreen.utils.ImageLoaderHelper;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.controller.WebViewController;
import com.drarivo.suite.lockscreen.view.lockerNews.b.NewsContainer;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.garvinex.suite.utils.intent.IntentUtils;
import com.garvinex.suite.utils.io.StreamUtils;
import com.garvinex.suite.utils.network.NetworkChecker;

import expression.engine.core.ExpressionEvaluator;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class NiceAppProductCard extends BaseWallpaperView {

    // UI
    int cardWidth; // 卡片宽度
    /**
     * Shared image loader singleton, which this constructor initialises if it is not yet
     * initialised.
     */
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    // Control
    String cachedConfig; // 广告数据，用于卡片的设置
    /**
     * Both promotion settings keep these defaults unless the cached config overrides them in
     * loadPromoteConfig.
     */
    private boolean promoteDeerEnabled = true; // 是否投放“应用推广”
    private String promoteExpression = "n+1"; // 投放“应用推广”的表达式

    /**
     * Bound to the main looper, so work posted through getHandler runs on the UI thread whichever
     * thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The container that hosts the cards: it handles launch intents, hosts the web panel and
     * receives spinner result listeners. It is null until setListener is called, and those steps
     * are skipped while it is null.
     */
    NewsContainer listener;

    public NiceAppProductCard(Context context) {
        super(context);

        // 根据宽度，计算左右两个diaplay上布局的宽度
        cardWidth = (int) ((DisplayUtils.getScreenWidth(getContext())
                - (context.getResources().getDimensionPixelOffset(R.dimen.locker_news_card_divider) + context.getResources()
                        .getDimensionPixelOffset(R.dimen.locker_news_card_margin) * 2))
                * 0.53614455F);

        // Any failure while configuring the image loader is only printed, so construction still
        // completes.
        try {
            imageLoader = ImageLoader.getInstance();
            displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();

            if (!imageLoader.isInited()) {
                ImageLoaderHelper.initImageLoader(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must be read before loadPromoteConfig, which parses it; the spinner callback also reads
        // this string for its daily click limit.
        cachedConfig = LockerSettings.getZuiLockerWallpaperListAd();

        loadPromoteConfig();
    }

    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * Keeps the defaults when the config is empty or unparseable, and also for each key that is
     * missing.
     */
    private void loadPromoteConfig() {
        try {
            if (!TextUtils.isEmpty(cachedConfig)) {
                JSONObject config = new JSONObject(cachedConfig);

                promoteDeerEnabled = config.optBoolean("nice_app_promote_deer", true);
                promoteExpression = config.optString("nice_app_promote_expression", "n+1");
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Instance initializers run right after super(context) returns and before the constructor
     * body, so getContext() here sees the superclass's context.
     */
    private final RestfulRequest restfulRequest = RestAdapterFactory.createRestAdapter(getContext(), "http://api.example")
            .create(RestfulRequest.class);

    /**
     * 通过网络请求“应用”数据
     *
     * @param isToday
     * @param startTime
     */
    void requestNiceApps(boolean isToday, long startTime) {
        // Without network the cache is marked invalid, so the next card load sets needRequest
        // again and retries.
        if (!NetworkChecker.isNetworkAvailable(getContext())) {
            AppSettings2.setLockerNewsNiceAppCacheState(false);
        } else {
            // Asks for 20 apps starting at startTime and passes isToday on to the callback.
            restfulRequest.listDailyApps(startTime, 20, new DailyAppsCallback(this, isToday));
        }
    }

    /**
     * Converts a date string to epoch seconds, returning 0 when parsing fails.
     */
    private long parseTimeSeconds(String pubDate) {
        long timeSeconds = 0;

        try {
            timeSeconds = DateFormatUtils.parseDate(pubDate).getTime() / 1000;
        } catch (Throwable error) {
            error.printStackTrace();
        }

        return timeSeconds;
    }

    private boolean isSameDay(String pubDate) {
        return DateFormatUtils.isToday(pubDate);
    }

    private long currentTimeSeconds() {
        return Calendar.getInstance().getTimeInMillis() / 1000;
    }

    /**
     * 根据上一次的发布时间，填充文章的更新信息
     *
     * @param model
     * @param lastPubDate
     */
    private void fillModelTiming(NiceAppModel model, String lastPubDate, String recommendedDate) {
        // A missing stored date, or one from an earlier day, marks the request as an update
        // starting now. A date from today keeps isUpdate false and starts from the item's
        // recommended date instead. These two values become the arguments of requestNiceApps when
        // the card is shown.
        if (TextUtils.isEmpty(lastPubDate)) {
            model.setIsUpdate(true);
            model.setStartTime(currentTimeSeconds());
        } else if (!isSameDay(lastPubDate)) {
            model.setIsUpdate(true);
            model.setStartTime(currentTimeSeconds());
        } else {
            model.setIsUpdate(false);
            model.setStartTime(parseTimeSeconds(recommendedDate));
        }
    }

    /**
     * 判断当前位置是否插入推广卡片
     * 
     * @param index
     * @return
     */
    private boolean shouldShowDeer(int index) {
        boolean shouldShown = false;

        boolean isAlreadyShow = AppSettings2.isNicePromoteDeerAlready();

        if (promoteDeerEnabled && !isAlreadyShow) {
            // 如果表达式中有n的变量
            if (promoteExpression.contains("n")) {
                int n = AppSettings2.getNicePromoteDeerCount();
                int result = (Integer) ExpressionEvaluator.evaluate(promoteExpression.replace("n", n + ""));
                if (index == result) {
                    AppSettings2.setNicePromoteDeerCount(n + 1);
                    AppSettings2.setNicePromoteDeerAlready(true);
                    shouldShown = true;
                }
            } else {
                int result = (Integer) ExpressionEvaluator.evaluate(promoteExpression);

                if (index == result) {
                    AppSettings2.setNicePromoteDeerAlready(true);
                    shouldShown = true;
                }
            }
        }
        // 如果之前已经展示过，重置标记
        if (isAlreadyShow) {
            AppSettings2.setNicePromoteDeerAlready(false);
        }
        return shouldShown;
    }

    /**
     * Builds the model for the next card and persists the advanced position; it runs on the load
     * task's background thread. A request is flagged when the cache is empty, marked invalid, or
     * the stored position points at the last item. Any exception is printed and the model built so
     * far is returned, which is null if the failure came before the model was created.
     */
    final NiceAppModel loadNextNiceApp() {
        NiceAppModel model = null;

        try {
            boolean needRequest = false;

            // 读取缓存数据
            String cacheFileContent = AppSettings2.getLockerNewsNiceAppCacheList();
            String lastPubDate = AppSettings2.getLockerNewsLatestPubDate();

            // First run: the bundled default list is used with an empty last date, and a request
            // is forced so real data replaces it.
            if (TextUtils.isEmpty(cacheFileContent)) {
                // 第一次
                cacheFileContent = StreamUtils.readString(getContext().getAssets().open("lockerNews/nice_app_default_data.json"),
                        "utf-8").replace("http://vendor.example", ServerConfig.rewrite("http://vendor.example"));
                lastPubDate = "";
                needRequest = true;
            }
            // 缓存状态无效时，也需要请求
            if (!needRequest) {
                needRequest = AppSettings2.isLockerNewsNiceAppCacheState() ? false : true;
            }

            // 获得序号
            int position = AppSettings2.getLockerNewsNiceAppCacheOrder();

            JSONObject cacheFileData = new JSONObject(cacheFileContent);
            JSONArray apps = cacheFileData.optJSONArray("apps");

            if (apps == null || apps.length() == 0) {
                model = null;
            } else {
                int totalNum = apps.length();

                // position == totalNum - 1，标识现在显示的是最后一条文章
                // 需要发起下一个请求
                if (!needRequest) {
                    // Example with 5 items: reading position 4 flags a request, so fresh data is
                    // asked for before the list is exhausted.
                    needRequest = (position == totalNum - 1) ? true : false;
                }

                // A position past the end wraps to the start and restarts the promotion counter,
                // so the expression sequence begins again.
                if (position >= totalNum) {
                    position = 0;
                    AppSettings2.setNicePromoteDeerCount(0);
                }

                if (position == 0) {
                    String lastRecommendedDate = apps.optJSONObject(0).optString("recommended_date");

                    // 如果推荐日期与上次发布日期不同，跳过第一条
                    if (!lastRecommendedDate.equals(lastPubDate) && !TextUtils.isEmpty(lastPubDate) && totalNum > 1) {
                        position = 1;
                    }
                }

                model = new NiceAppModel();

                // Promotion cards come from a bundled asset, never request data and leave the
                // stored position unchanged, so the next load returns to the same list item.
                if (shouldShowDeer(position)) {
                    String deerJsonString = StreamUtils.readString(getContext().getAssets()
                            .open("lockerNews/deer_default_data.json"), "utf-8").replace("http://vendor.example", ServerConfig.rewrite("http://vendor.example"));
                    JSONObject deerJson = new JSONObject(deerJsonString);

                    model.setNeedSpread(true);
                    model.setParentTitle(deerJson.optString("title"));
                    model.setTitle(deerJson.optString("sub_title"));
                    model.setDigest(deerJson.optString("digest"));
                    model.setPackageName(deerJson.optString("package_name"));
                    model.setCoverImage(deerJson.optString("cover_image"));
                    model.setNeedRequest(false);

                    model.setId(deerJson.optLong("id"));
                    model.setWebUrl(deerJson.optString("web_url"));
                    model.setDownloadUrl(deerJson.optString("download_url"));
                } else {
                    JSONObject app = apps.optJSONObject(position);
                    ++position; // current item has been consumed, increase the position
                    AppSettings2.setLockerNewsNiceAppCacheOrder(position);

                    model.setNeedSpread(false);
                    model.setTitle(app.optString("sub_title"));
                    model.setDigest(app.optString("digest"));
                    model.setPackageName(app.optString("package_name"));
                    model.setCoverImage(app.optString("cover_image"));
                    model.setNeedRequest(needRequest);

                    model.setId(app.optLong("id"));
                    model.setWebUrl(app.optString("web_url"));

                    if (needRequest) {
                        // 对于具有时效性的，获取显示的时间
                        fillModelTiming(model, lastPubDate, app.optString("recommended_date"));
                    }
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }

        return model;
    }

    /**
     * 异步添加每日应用的卡片
     *
     * @param listener
     */
    public void loadCards(ProductCallbacks.ViewCallback listener) {
        // 构造异步任务
        NiceAppCardLoadTask cardLoadTask = new NiceAppCardLoadTask(this, listener);

        // Each call starts a new task, which consumes one item from the cached position unless a
        // promotion card is shown.
        cardLoadTask.execute();
    }

    /**
     * 点击到推广式的应用卡片时，后续的操作
     *
     * @param v
     */
    void onCardSpreadClick(View v) {
        // The model comes from the view's tag, set by the load task. An installed target is
        // launched through the container; otherwise its download starts, using the parent title as
        // the file name.
        NiceAppModel model = (NiceAppModel) v.getTag();

        String deerDownloadUrl = model.getDownloadUrl();
        String deerFileName = model.getParentTitle();
        String targetPackageName = model.getPackageName();
        //判断是否已安装推广应用
        boolean isInstalled = PackageUtils.isAppInstalled(getContext(), model.getPackageName());

        MobclickAgent.onEvent(getContext(), "LockerNewsDeerClick");
        if (isInstalled) {
            Intent intent = PackageUtils.getLaunchIntent(getContext(), targetPackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            IntentFlagUtils.addFlags(getContext(), intent);
            if (listener != null) {
                listener.handleIntent(intent);
            }
        } else {
            startDownload(deerDownloadUrl, deerFileName, targetPackageName);
        }
    }

    /**
     * 下载文件功能实现
     *
     * @param deerDownloadUrl
     * @param deerFileName
     * @param targetPackageName
     */
    private void startDownload(String deerDownloadUrl, String deerFileName, String targetPackageName) {
        boolean hasNetwork = NetworkChecker.isNetworkAvailable(getContext());
        if (hasNetwork) {
            try {
                // Enqueues a download to the public Downloads directory, passing a callback for
                // the case where the file already exists. It then registers a completion receiver
                // on the application context and stores the target package in settings. Any
                // failure shows the same connection-failure toast as having no network.
                ZMDownloadManager mDownloadManager = new ZMDownloadManager(getContext(),
                        getContext().getContentResolver(), getContext().getPackageName());
                Uri srcUri = Uri.parse(deerDownloadUrl);
                ZMDownloadManager.Request request = new ZMDownloadManager.Request(
                        srcUri);
                request.setVisibleInDownloadsUi(true);
                request.setTitle(deerFileName);
                request.setAllowedNetworkTypes(3);
                request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS, "/");

                request.setIsPostData(false);
                mDownloadManager.handleEnqueue(getContext(), request, new DownloadExistCallback(this),
                        null);
                DownloadCompleteRegistrar completeRegistrar = new DownloadCompleteRegistrar();
                completeRegistrar.register(mDownloadManager, getContext().getApplicationContext());
                LockerSettings.setZuiLockerWallpaperListPackage(targetPackageName);
            } catch (Throwable e) {
                ToastUtils.showToast(R.string.contribute_connection_fail);
            }
        } else {
            ToastUtils.showToast(R.string.contribute_connection_fail);
        }
    }

    /**
     * Created lazily and then reused; once it exists, the host passed on later calls is ignored.
     */
    private WebViewController cardController;

    public WebViewController getCardController(LockScreenHost host) {
        if (cardController == null) {
            cardController = new WebViewController(host);
        }
        return cardController;
    }

    /**
     * 点击到Nice App卡片时，需要根据本地情况，
     * 来分别处理到底直接启动Nice App，还是跳转到web端
     *
     * @param v
     */
    public void onNiceAppClick(View v, ProductCallbacks.ActionCallback callback) {
        // An installed target app is opened at the article through an explicit activity intent
        // carrying the model id cast to int; if nothing resolves that intent, the app's plain
        // launch intent is used instead. Without the app, the card shows its spinner and registers
        // a result listener on the container, which later installs a file or opens the web panel.
        NiceAppModel model = (NiceAppModel) v.getTag();
        //判断是否已安装NiceApp
        boolean isInstalled = PackageUtils.isAppInstalled(getContext(), "com.brixd.niceapp");
        if (isInstalled) {
            MobclickAgent.onEvent(getContext(), "LockerNewsClickNiceAppViaNativeApp");
            // App已经存在，发起Intent
            Intent intent = new Intent();
            intent.setPackage("com.brixd.niceapp");
            intent.setClassName("com.brixd.niceapp",
                    "com.brixd.niceapp.activity.NiceAppRedirectActivity");
            intent.putExtra("ActionType", 1);
            intent.putExtra("ArticleId", (int) model.getId());

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            IntentFlagUtils.addFlags(getContext(), intent);

            if (!IntentUtils.isIntentAvailable(getContext(), intent)) {
                // 无法处理时，改用应用的启动Intent
                intent = PackageUtils.getLaunchIntent(getContext(), "com.brixd.niceapp");

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                IntentFlagUtils.addFlags(getContext(), intent);
            }

            if (listener != null) {
                listener.handleIntent(intent);
            }
        } else {
            if (listener != null) {
                ImageView image_spinner = (ImageView) v.findViewById(R.id.image_spinner);
                showSpinner(image_spinner);
                listener.setGestureListener(new NiceAppSpinnerCallback(this, image_spinner, v));
            }
        }
    }

    /**
     * Starts the spinner's frame animation only when its background is an AnimationDrawable, and
     * shows the spinner either way.
     */
    private void showSpinner(ImageView imageSpinner) {
        if (imageSpinner.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) (imageSpinner.getBackground()))
                    .start();
        }
        imageSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Stops a running frame animation before hiding; the view is hidden in every case.
     */
    void hideSpinner(ImageView spinner) {
        if (spinner.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) spinner.getBackground();
            if (anim.isRunning()) {
                anim.stop();
                spinner.setVisibility(View.GONE);
                return;
            }
        }
        spinner.setVisibility(View.GONE);
    }

    /**
     * 打开悬浮窗，展示
     *
     * @param convertView
     */
    void openDetailPanel(View convertView) {
        if (listener != null && listener.getModel().getContentView() != null) {
            // Opens only when the container is essentially fully opaque, so a panel is not opened
            // again while the container is faded out or fading.
            if (listener.getView().getAlpha() >= 0.99f) {
                ViewAnimations.fadeOut(listener.getView(), 260, null);
                WebViewController mWebViewController = getCardController(listener.getModel());
                // The panel listener fades the container back in when the panel hides.
                mWebViewController.setGestureListener(new NiceAppPanelListener(this));
                mWebViewController.show();
                NiceAppModel model = (NiceAppModel) convertView.getTag();
                String url = model.getWebUrl();
                mWebViewController.loadUrl(model.getTitle(), url);
            }
        }
    }

    public void setListener(NewsContainer listener) {
        this.listener = listener;
    }
}
