/*
 * Builds the WeChat ad card on WxAdProduct's handler. It inflates the layout with no parent, picks
 * a random ad into product.adModel, shows the ad's cover when both an image loader and an ad
 * exist, attaches WxAdClickListener and hands the view to the callback.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.logic.ad.LockerAdManager;

class WxAdInflateRunnable implements Runnable {
    final WxAdProduct product; final ProductCallbacks.ViewCallback callback;
    WxAdInflateRunnable(WxAdProduct product, ProductCallbacks.ViewCallback callback) {
        this.product = product;
        this.callback = callback;
    }

    @Override
    public void run() {
        View adView = product.getInflater().inflate(R.layout.locker_news_wx_ad, null);
        ImageView adImage = (ImageView) adView.findViewById(R.id.wx_ad_img);
        // Picks from the ads already stored; the refreshAds call at the end can only affect later
        // cards.
        product.adModel = LockerAdManager.pickRandomWpAd(product.getContext());
        // Without an ad or a loader, the image keeps whatever the layout gives it.
        if (product.imageLoader != null && product.adModel != null) {
            product.imageLoader.displayImage(product.adModel.getCoverUrl(), adImage);
        }

        adView.setOnClickListener(new WxAdClickListener(this));
        this.callback.onView(adView);
        this.product.refreshAds();
    }
}
