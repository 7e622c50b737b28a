/*
 * Entry point for sharing to WeChat, Weibo, Qzone and the system chooser, kept as one process-wide
 * instance bound to the application context. WeChat sends build a message and return at once;
 * their outcome never reaches ShareListener, which only hears onUnavailable when WeChat is missing
 * or too old. Weibo and Qzone calls create a Handler on the calling thread and deliver onSuccess
 * or onFailure back through it via small Runnable classes, so they must be called on a thread with
 * a Looper. Qzone requests run on one background thread, one after another.
 */
package com.drarivo.share.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.drarivo.share.ResourceIds;
import com.drarivo.share.display.ForegroundHomeChecker;
import com.drarivo.share.display.ScreenMetrics;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 微信，微博，QQ分享接入
 */
public class ShareHelper {
    // 支持分享到朋友圈的最低微信SDK版本
    private static final int TIMELINE_SUPPORTED_VERSION = 553779201;

    /**
     * Application context, so the shared instance does not keep the first caller's Activity alive.
     */
    private Context context;
    /**
     * Single worker thread; QzoneShareTask instances run on it one at a time in submission order.
     */
    private ExecutorService executor;

    private ShareHelper(Context context) {
        this.context = context.getApplicationContext();
        this.executor = Executors.newSingleThreadExecutor();
    }

    private static ShareHelper instance;

    /**
     * Creates the instance on the first call; later calls ignore their context argument and return
     * the same object.
     */
    public static ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        return instance;
    }

    /**
     * 分享文件
     *
     * @param path    分享文件路径
     * @param subject 分享的文字
     * @param useMask 是否对intent做额外处理
     */
    public void shareFile(Context context, String path, String subject, boolean useMask) {
        // The MIME type is fixed to images, whatever the file at path holds.
        String type = "image/*";
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The path is wrapped as a file Uri for the receiving app to open.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            shareIntent.putExtra(Intent.EXTRA_TEXT, subject);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(ResourceIds.StringIds.drarivo_sdk_share_subject));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setType(type);
            // createChooser returns a new Intent, so the new-task flag is set again on it below;
            // starting an activity from a non-Activity context needs that flag.
            shareIntent = Intent.createChooser(shareIntent, context.getResources().getString(ResourceIds.StringIds.drarivo_sdk_share_please_choose));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When useMask is true, the chooser is passed to ForegroundHomeChecker before it
            // starts.
            if (useMask) {
                ForegroundHomeChecker.addFlagsIfFromHome(context, shareIntent);
            }
            // If this or any earlier step throws, the exception is swallowed and the caller gets
            // no signal at all.
            context.startActivity(shareIntent);
        } catch (Exception e) {
        }
    }

    /**
     * 分享网页至微信朋友
     *
     * @param resourceId  图标
     * @param title       标题
     * @param description 描述
     * @param webpageUrl  分享链接
     * @param shareListener
     */
    public String shareWebpage(int resourceId, String title, String description, String webpageUrl, ShareListener shareListener) {
        // Returns the transaction id from sendWebpage, or null when WeChat is missing or too old.
        return shareWebpageFromResource(0, resourceId, title, description, webpageUrl, shareListener);
    }

    /**
     * 分享文章到微信朋友圈
     *
     * @param resourceId  图标
     * @param title       标题
     * @param description 描述
     * @param webpageUrl  分享的链接
     * @param shareListener
     */
    public String shareWebpageToMoments(int resourceId, String title, String description, String webpageUrl, ShareListener shareListener) {
        // Same path as shareWebpage with scene 1, and the same null return when WeChat is
        // unavailable.
        return shareWebpageFromResource(1, resourceId, title, description, webpageUrl, shareListener);
    }

    /**
     * 分享图片到微信好友
     *
     * @param imagePath   本地图片路径
     * @param title       标题
     * @param description 描述
     * @param imageUrl    网络图片URL（未使用）
     */
    public void shareImage(String imagePath, String title, String description, String imageUrl, ShareListener shareListener) {
        // Unlike the webpage variants, nothing is returned, so the caller gets no transaction id.
        sendImage(0, imagePath, title, description, imageUrl, shareListener);
    }

    /**
     * 分享图片到微信朋友圈
     *
     * @param imagePath   本地图片路径
     * @param title       标题
     * @param description 描述
     * @param imageUrl    网络图片URL（未使用）
     * @param shareListener
     */
    public void shareImageToMoments(String imagePath, String title, String description, String imageUrl, ShareListener shareListener) {
        sendImage(1, imagePath, title, description, imageUrl, shareListener);
    }

    /**
     * 分享网页
     *
     * @param type        to微信/moment朋友圈  参数分别为WXSceneSession, WXSceneTimeline两个值 0-微信，1-朋友圈
     * @param resourceId  图标
     * @param title       标题
     * @param description 描述
     * @param webpageUrl  网页分享地址
     */
    private String shareWebpageFromResource(int type, int resourceId, String title, String description, String webpageUrl, ShareListener shareListener) {
        Resources resources = context.getResources();
        // extractThumbnail scales and center-crops the icon to exactly 100 by 100; a 200 by 300
        // icon scales by 0.5 to 100 by 150, and its middle 100 rows are kept.
        Bitmap bmp = BitmapFactory.decodeResource(resources, resourceId);
        Bitmap thumb = ThumbnailUtils.extractThumbnail(bmp, 100, 100);
        return sendWebpage(type, thumb, title, description, webpageUrl, shareListener);
    }

    /**
     * 调用微信提供的应用接口分享网页
     *
     * @param type        分享到转发 0-微信，1-朋友圈
     * @param bmp         分享的图标
     * @param title       标题
     * @param description 描述
     * @param url         分享地址
     */
    private String sendWebpage(int type, Bitmap bmp, String title, String description, String url, ShareListener shareListener) {
        // Stays null unless a request is actually sent, so a null return means WeChat was
        // unavailable.
        String value = null;
        // The app id is read from resources and the API object is rebuilt on every call.
        String wechatAppId = context.getResources().getString(ResourceIds.StringIds.drarivo_sdk_share_weixin_appid);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wechatAppId);
        int wxSdkVersion = wxapi.getWXAppSupportAPI();
        // Both scenes need this minimum support level, even a plain chat share.
        if (wxapi.isWXAppInstalled() && wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
            // Registration happens only after the check passes, right before sending.
            wxapi.registerApp(wechatAppId);

            WXMediaMessage msg = new WXMediaMessage();
            WXWebpageObject webobj = new WXWebpageObject();
            msg.mediaObject = webobj;
            webobj.webpageUrl = url;

            msg.title = title;
            msg.description = description;
            msg.setThumbImage(bmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The same id is returned to the caller so it can identify this request.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = type;
            wxapi.sendReq(req);
            value = req.transaction;
        } else {
            if (null != shareListener) {
                // Called synchronously on the caller's thread, unlike the Weibo and Qzone
                // callbacks.
                shareListener.onUnavailable();
            }
        }
        return value;
    }

    private void sendImage(int type, String imagePath, String title, String description, String imageUrl, ShareListener shareListener) {
        String wechatAppId = context.getResources().getString(ResourceIds.StringIds.drarivo_sdk_share_weixin_appid);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wechatAppId);
        int wxSdkVersion = wxapi.getWXAppSupportAPI();
        if (wxapi.isWXAppInstalled() && wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
            wxapi.registerApp(wechatAppId);

            WXImageObject imgobj = new WXImageObject();
            // The image is passed by path; the same file is decoded again below for the thumbnail.
            imgobj.setImagePath(imagePath);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgobj;
            msg.title = title;
            msg.description = description;
            float ratio = ScreenMetrics.getScreenRatio(context);
            //缩略图宽100，高度按ratio缩放
            Bitmap bmp = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(imagePath), 100, (int) (100 * ratio));
            msg.setThumbImage(bmp);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = type;
            wxapi.sendReq(req);
        } else {
            if (null != shareListener) {
                shareListener.onUnavailable();
            }
        }
    }

    private String buildTransaction(final String type) {
        // Type "img" at millis 12345 gives "img12345", and a null type gives just "12345"; two
        // calls in the same millisecond with the same type yield equal ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信是否支持
     */
    public boolean isWechatSupported() {
        //判断当前微信版本
        String wechatAppId = context.getResources().getString(ResourceIds.StringIds.drarivo_sdk_share_weixin_appid);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wechatAppId);
        // Counts as supported only when WeChat is installed and getPackageVersionCode reports
        // exactly 520.
        boolean isSupported = wxapi.isWXAppInstalled() && getPackageVersionCode(context, "com.tencent.mm") == 520;
        return isSupported;
    }

    public int getPackageVersionCode(Context context, String packageName) {
        // 520 is returned when the package lookup throws, for example when the package is not
        // installed.
        int versionCode = 520;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception ex) {
        }
        return versionCode;
    }

    /* ---------------------------------  weibo ---------------------------------- */

    /**
     * 微博是否支持
     */
    public boolean isWeiboSupported() {
        // Reads the saved Weibo token; supported means that token is still a valid session, not
        // that any Weibo app is installed.
        Oauth2AccessToken weiboAuth = com.sina.weibo.sdk.demo.AccessTokenKeeper.readAccessToken(context);
        boolean isSupported = weiboAuth.isSessionValid();
        return isSupported;
    }

    /**
     * 分享图片到微博
     *
     * @param imagePath 本地图片路径
     * @param thumb     分享图标
     */
    public void shareImageToWeibo(String imagePath, Bitmap thumb, ShareListener shareListener) {
        Oauth2AccessToken weiboAuth = com.sina.weibo.sdk.demo.AccessTokenKeeper.readAccessToken(context);//新浪微博
        // Bound to the calling thread's Looper, so the upload result is posted back to that
        // thread.
        Handler weiboShareHandler = new Handler();

        com.sina.weibo.sdk.openapi.legacy.StatusesAPI weiboShareAPI = new com.sina.weibo.sdk.openapi.legacy.StatusesAPI(weiboAuth);
        // The callback wraps this handler and listener; the outcome arrives through
        // WeiboSuccessTask or WeiboFailureTask.
        weiboShareAPI.upload(imagePath, thumb, "", "", new WeiboCallback(this, weiboShareHandler, shareListener));
    }

    /* ---------------------------------  weibo ---------------------------------- */


    /* ---------------------------------  QQ ---------------------------------- */

    /**
     * 分享到QQ空间
     *
     * @param activity 分享Activity
     * @param title    该条分享的标题
     * @param summary  分享的消息摘要
     * @param targetUrl 分享使用的跳转链接
     * @param imageUrl 分享的网络图片链接
     * @param imageLocalPaty 分享的本地图片链接
     * @param shareListener 分享监听
     */
    public void shareToQzone(final Activity activity, final String title, final String summary, final String targetUrl,
                             final String imageUrl, final String imageLocalPaty, final ShareListener shareListener) {
        // Created outside the try on the calling thread; it carries both the normal result and the
        // failure path back to that thread.
        final Handler handler = new Handler();
        try {
            // The Tencent instance is created on the caller's thread; only the share request
            // itself runs on the executor.
            Tencent mTencent = Tencent.createInstance(context.getResources().getString(ResourceIds.StringIds.drarivo_sdk_share_qq_openid), context);
            // Waits behind any earlier Qzone share still running on the single worker.
            executor.execute(new QzoneShareTask(this, title, summary, targetUrl, imageUrl, imageLocalPaty, mTencent, activity, handler, shareListener));
        } catch (Throwable e) {
            // Any throwable from instance creation or queuing is logged and then reported as a
            // failure through the handler.
            e.printStackTrace();
            //fail
            handler.post(new QzoneFailureTask(this, shareListener));
        }
    }

    /* ---------------------------------  QQ ---------------------------------- */

    public static enum Platform {
        /**
         * Passed to ShareListener so one listener can tell the platforms apart.
         */
        Wechat, WechatMoments, Weibo, QZONE, More
    }
}
