/*
 * Drives a ZhiHu news card: a tap waits for, retries or opens the story detail. loadDetail records
 * the requested id in cardId and calls the story API with a ZhiHuDetailCallback. ZhiHuDetailTask
 * then stores the html on the card's ZhiHuModel and, if the spinner was running, calls onCardClick
 * again to open the detail. The detail is one WebViewController, created on first use and shown
 * while the card host fades out. ZhiHuDetailListener fades the host back in when the detail is
 * hidden.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.garvinex.suite.utils.network.NetworkChecker;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.model.lockernews.ZhiHuModel;
import com.drarivo.suite.lockscreen.restful.zhihu.ZhihuRestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.zhihu.ZhihuStoryApi;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.controller.WebViewController;
import com.drarivo.suite.lockscreen.view.lockerNews.b.NewsContainer;

public class ZhiHuProduct extends BaseWallpaperView {
    private final ZhihuStoryApi restService = ZhihuRestAdapterFactory.createZhihuRestAdapter(getContext()).create(ZhihuStoryApi.class);
    /**
     * Id of the story most recently requested by loadDetail; ZhiHuDetailTask does not store
     * results for any other id.
     */
    String cardId;
    private int cardWidth;
    /**
     * Set from outside this class; onCardClick does not open the detail while it is null.
     */
    NewsContainer cardHost;
    private WebViewController detailView;

    public ZhiHuProduct(Context context) {
        super(context);
        float scale = 0.53614455f;
        // Same width rule as WxAdProduct: (screen width - divider - 2 * margin) * 0.53614455,
        // truncated.
        cardWidth = (int) ((DisplayUtils.getScreenWidth(getContext()) - (
                context.getResources().getDimensionPixelOffset(R.dimen.locker_news_card_divider)
                        + context.getResources().getDimensionPixelOffset(R.dimen.locker_news_card_margin) * 2))
                * scale);
    }

    private void loadDetail(View view, TextView titleView, ImageView imageView, ZhiHuModel zhiHuModel) {
        this.cardId = String.valueOf(zhiHuModel.getId());
        this.restService.getStory(zhiHuModel.getId(),
                new ZhiHuDetailCallback(this, titleView, zhiHuModel, imageView, view));
    }

    public WebViewController getDetailView(LockScreenHost lockScreenHost) {
        // Created once; later calls return the same controller and ignore the host passed in.
        if (this.detailView == null) {
            this.detailView = new WebViewController(lockScreenHost);
        }
        return this.detailView;
    }

    public void onCardClick(View view, ProductCallbacks.ActionCallback actionCallback) {
        MobclickAgent.onEvent(getContext(), "LockerNewsClickZhiHu");
        // Without a network only the toast appears, even for a story whose html is already loaded.
        if (!NetworkChecker.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(R.string.no_network);
        } else {
            // The card view's tag must be its ZhiHuModel; the spinner and the title view are
            // looked up inside that same view.
            ZhiHuModel zhiHuModel = (ZhiHuModel) view.getTag();
            String htmlBody = zhiHuModel.getHtmlBody();
            // Body not loaded yet: only the spinner starts, and ZhiHuDetailTask opens the detail
            // if it later finds the spinner running.
            if (TextUtils.isEmpty(htmlBody)) {
                startSpinner((ImageView) view.findViewById(R.id.image_spinner));
            } else if (htmlBody.equals("failure")) {
                // The previous load failed: request the story again
                TextView titleView = (TextView) view.findViewById(R.id.locker_news_joke_content);
                ImageView imageView = (ImageView) view.findViewById(R.id.image_spinner);
                loadDetail(view, titleView, imageView, zhiHuModel);
                startSpinner(imageView);
            } else if (this.cardHost != null && this.cardHost.getView().getAlpha() >= 0.99f) {
                ViewAnimations.fadeOut(this.cardHost.getView(), 260L, null);
                WebViewController webView = getDetailView(this.cardHost.getModel());
                // Set on every open and bound to this product, so hiding the detail fades this
                // product's card host back in.
                webView.setGestureListener(new ZhiHuDetailListener(this));
                webView.show();
                webView.loadHtmlWithTitleUpdate(zhiHuModel.getTitle(), htmlBody, false);
            }
        }
    }

    private void startSpinner(ImageView imageView) {
        // Starts the frame animation only when the background is an AnimationDrawable; the view
        // becomes visible either way.
        if (imageView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getBackground()).start();
        }
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when a running animation was stopped, and hides the view in every case;
     * ZhiHuDetailTask uses the result to decide whether to open the detail.
     */
    final boolean stopSpinner(ImageView imageView) {
        if (imageView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
            if (anim.isRunning()) {
                anim.stop();
                imageView.setVisibility(View.GONE);
                return true;
            }
        }
        imageView.setVisibility(View.GONE);
        return false;
    }
}
