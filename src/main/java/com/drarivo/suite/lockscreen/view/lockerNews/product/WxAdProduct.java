/*
 * Provides the WeChat ad card for the locker news list. showAd posts a WxAdInflateRunnable to this
 * object's handler; that runnable picks an ad into adModel and builds the view. WxAdClickListener
 * later reads adModel and listener from here. refreshAds asks the ad managers to fetch new ad
 * lists, and WxAdInflateRunnable calls it after each card is built.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.content.Context;
import android.os.Handler;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.logic.ad.LockerAdManager;
import com.drarivo.suite.lockscreen.logic.ad.SplashAdManager;
import com.drarivo.suite.lockscreen.model.NewAdModel;
import com.drarivo.suite.lockscreen.restful.zhihu.ZhihuRestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.zhihu.ZhihuStoryApi;
import com.drarivo.suite.lockscreen.view.lockerNews.b.NewsContainer;

public class WxAdProduct extends BaseWallpaperView {
    private final ZhihuStoryApi restService = ZhihuRestAdapterFactory.createZhihuRestAdapter(getContext()).create(ZhihuStoryApi.class);
    private String tag = "LockerNewsWxAdProduct";
    /**
     * Created without a Looper argument, so it posts to the thread that constructed this product,
     * and that thread must have a Looper.
     */
    private Handler handler = new Handler();
    protected IWXAPI wxApi;
    NewAdModel adModel;
    ImageLoader imageLoader;
    NewsContainer listener;
    private int cardWidth;
    public WxAdProduct(Context context) {
        super(context);
        float scale = 0.53614455f;
        // Scales the screen width left after one divider and two margins by 0.53614455, truncated.
        // Example: a 1080 px screen with a 20 px divider and 30 px margins gives (1080 - 80) *
        // 0.53614455 = 536.14, so the width is 536.
        cardWidth = (int) ((DisplayUtils.getScreenWidth(getContext()) - (
                context.getResources().getDimensionPixelOffset(R.dimen.locker_news_card_divider)
                        + context.getResources().getDimensionPixelOffset(R.dimen.locker_news_card_margin) * 2))
                * scale);
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // If getInstance throws, imageLoader stays null and WxAdInflateRunnable skips the cover
        // image.
        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // May be null, in which case a click falls back to the clipboard path. Each shown card picks
        // again from the ads fetched since.
        adModel = LockerAdManager.pickRandomWpAd(getContext());
    }

    public void refreshAds() {
        // Asks the wallpaper, WeChat and app-open ad managers to fetch; a later pickRandomWpAd
        // call is what uses the results.
        LockerAdManager.fetchWpAds(getContext());
        LockerAdManager.fetchWxAds(getContext());
        SplashAdManager.fetchAppOpenAds(getContext());
    }

    public void showAd(ProductCallbacks.ViewCallback viewCallback) {
        handler.post(new WxAdInflateRunnable(this, viewCallback));
    }

    /**
     * Stored for WxAdClickListener, which skips handleIntent while this is null.
     */
    public void setListener(NewsContainer listener) {
        this.listener = listener;
    }

    public int getCardWidth() {
        return cardWidth;
    }
}
