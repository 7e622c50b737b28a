/*
 * Runs after the 300 ms delay set in AdProduct.showGdtAd. It inflates a fresh ad layout, binds the
 * given GDT ad into it and hands the view to the callback, if there is one.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

class GdtAdRunnable implements Runnable {
    final AdProduct adProduct;
    final NativeADDataRef ref;
    final ProductCallbacks.ViewCallback callback;

    GdtAdRunnable(AdProduct adProduct, NativeADDataRef ref, ProductCallbacks.ViewCallback callback) {
        this.adProduct = adProduct;
        this.ref = ref;
        this.callback = callback;
    }

    @Override
    public void run() {
        View view = adProduct.getInflater().inflate(adProduct.getLayoutId(), null);
        adProduct.bindGdtAd(view, ref);
        if (callback != null) {
            callback.onView(view);
        }
    }
}
