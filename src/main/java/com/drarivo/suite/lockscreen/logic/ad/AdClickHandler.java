/*
 * Routes a tap on an ad to the action its type asks for. handleClick branches on the ad type:
 * wechat copies the ad's WeChat id to the clipboard, shows a toast and opens WeChat if it is
 * installed; web opens the link URL; app launches an installed package, or else maps the download
 * priority string to a route. Two of those routes live here: openMarket walks a chain of store
 * intents and stops at the first that resolves, and startDownload queues the file through
 * ZMDownloadManager. Every method is static and returns nothing, and no state is kept between
 * calls.
 */
package com.drarivo.suite.lockscreen.logic.ad;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garvinex.suite.utils.app.ChannelUtils;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.io.StreamUtils;
import com.garvinex.suite.utils.device.RomChecker;
import com.garvinex.suite.utils.intent.IntentUtils;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.sdk.download.utils.ToastUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.NewAdModel;
import com.drarivo.ui.webview.WebViewActivity;

public class AdClickHandler {
    public static void handleClick(Context context, NewAdModel adModel) {
        // A null type returns before the switch, since switching on a null enum reference would
        // throw; types with no case here fall out of the switch and do nothing.
        if (adModel.getAdType() == null) {
            return;
        }
        switch (adModel.getAdType()) {
            case wechat:
                // The API object is created and registered on every tap; the clipboard copy and
                // toast below run whether or not WeChat is installed, so the id is on the
                // clipboard either way.
                final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                api.registerApp("YOUR_WECHAT_APP_ID");
                StreamUtils.copyToClipboard(adModel.getWxId(),
                        context);
                ToastUtil.showToast(context,
                        context.getString(R.string.clip_weixin_succ));
                if (api.isWXAppInstalled()) {
                    api.openWXApp();
                }
                break;
            case web:
                ChannelUtils.openLinkUrl(context, adModel.getLinkUrl());
                break;
            case app:
                // An installed package is launched at once and the download routes below are
                // skipped; FLAG_ACTIVITY_NEW_TASK is required because the passed context need not
                // be an Activity.
                if (PackageUtils.isPackageInstalled(context, adModel.getPackageName())) {
                    Intent intent = PackageUtils.getLaunchIntent(context,
                            adModel.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                }

                // The priority string is first turned into a number, then dispatched on. For
                // example "direct_download" gives 1, which queues an in-app download keyed by the
                // advertiser id; any unlisted string gives -1 and lands in the default branch,
                // which opens the link URL just as "link_open" (3) does.
                int priority = 0;

                switch (adModel.getDownloadPriority()) {
                    case "googleplay_download":
                        priority = 2;
                        break;
                    case "direct_download":
                        priority = 1;
                        break;
                    case "appstore_download":
                        priority = 0;
                        break;
                    case "link_open":
                        priority = 3;
                        break;
                    default:
                        priority = -1;
                        break;
                }
                switch (priority) {
                    case 0:
                        openMarket(context, adModel.getPackageName());
                        break;
                    case 1:
                        // adverId + "" turns the id into the string primary key that startDownload
                        // passes to the request.
                        startDownload(context, adModel.getTitle(), adModel.getDownloadUrl(), (adModel
                                .getAdverId() + ""));
                        break;
                    case 2:
                        ChannelUtils.openDownloadUrl(context, adModel.getDownloadUrl());
                        break;
                    case 3:
                        ChannelUtils.openLinkUrl(context, adModel.getLinkUrl());
                        break;
                    default:
                        ChannelUtils.openLinkUrl(context, adModel.getLinkUrl());
                        break;
                }
                break;

        }
    }

    /**
     * Opens the package's store page, trying targets in a fixed order and returning at the first
     * intent that resolves: the build's UMENG_CHANNEL store, the ROM's own store, three named
     * store packages if installed, any handler of the market URI, and finally an in-app
     * WebViewActivity. Each attempt pins the intent to one package with setPackage and checks it
     * with IntentUtils.canResolve before starting it, so an absent store is skipped rather than
     * started.
     */
    private static void openMarket(Context context, String packageName) {
        Intent market = new Intent(Intent.ACTION_VIEW);
        market.setData(Uri.parse("market://details?id=" + packageName));

        String channel = PackageUtils.getMetaDataString(context, "UMENG_CHANNEL");
        channel = ChannelUtils.normalizeChannel(channel);
        // An empty channel after normalizeChannel skips both channel attempts.
        if (!TextUtils.isEmpty(channel)) {
            if ("com.amazon.venezia".equals(channel)) {
                market.setData(Uri.parse("amzn://apps/android?p=" + packageName));
                market.setPackage("com.amazon.venezia");
                if (IntentUtils.canResolve(context, market)) {
                    market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(market);
                    return;
                }
                // 使用默认方式启动
                market.setData(Uri.parse("market://details?id=" + packageName));
            }
            if (PackageUtils.isPackageInstalled(context, channel)) {
                // 指定指定包名启动
                market.setPackage(channel);
                if (IntentUtils.canResolve(context, market)) {
                    market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(market);
                    return;
                }
            }
        }

        // If this attempt fails the package stays set, but every later attempt that starts the
        // intent first sets its own package or clears it.
        if (RomChecker.isMiui(context)) {
            market.setPackage("com.xiaomi.market");
            if (IntentUtils.canResolve(context, market)) {
                market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(market);
                return;
            }
        }

        if (RomChecker.isMeizu()) {
            market.setData(
                    Uri.parse("mstore:http://app.meizu.com/phone/apps/" + packageName));
            market.setPackage("com.meizu.mstore");
            if (IntentUtils.canResolve(context, market)) {
                market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(market);
                return;
            }
            // 使用默认方式启动
            market.setData(Uri.parse("market://details?id=" + packageName));
        }

        // Any Throwable from the launches in this block is swallowed and the caller sees nothing;
        // the channel and ROM steps above sit outside this catch.
        try {
            if (PackageUtils.isPackageInstalled(context, "com.xiaomi.market")) {
                // 指定小米应用商店包名启动
                market.setPackage("com.xiaomi.market");
                if (IntentUtils.canResolve(context, market)) {
                    market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(market);
                    return;
                }
            }

            if (PackageUtils.isPackageInstalled(context, "com.wandoujia.phoenix2")) {
                // 指定 "豌豆荚" 包名启动
                market.setPackage("com.wandoujia.phoenix2");
                if (IntentUtils.canResolve(context, market)) {
                    market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(market);
                    return;
                }
            }

            if (PackageUtils.isPackageInstalled(context, "com.tencent.android.qqdownloader")) {
                // 指定腾讯应用宝启动
                market.setPackage("com.tencent.android.qqdownloader");
                if (IntentUtils.canResolve(context, market)) {
                    market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(market);
                    return;
                }
            }

            // 使用默认方式启动
            market.setPackage(null);
            if (IntentUtils.canResolve(context, market)) {
                market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(market);
            } else {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("URL", "http://ads.example/app/1808/?platform=2");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Queues a download of url into the public Downloads directory through a new
     * ZMDownloadManager, shown in the downloads UI and tagged with title and primary_key. Nothing
     * is returned, so progress and failure are left to ZMDownloadManager.
     */
    private static void startDownload(Context context, String title, String url, String primary_key) {

        ZMDownloadManager zmDownloadManager = new ZMDownloadManager(context, context.getContentResolver(), context.getPackageName());
        Uri uri = Uri.parse(url);
        ZMDownloadManager.Request req = new ZMDownloadManager.Request(uri);
        req.setVisibleInDownloadsUi(true);
        req.setTitle(title);
        req.setPrimaryKey(primary_key);
        // The network types are bit flags, so OR-ing them allows the download on either mobile or
        // Wi-Fi.
        req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"/");
        req.setIsPostData(true);

        zmDownloadManager.handleEnqueue(context, req);

    }
}
