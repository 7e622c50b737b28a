/*
 * Runs on the main thread after the delay set by AdLoadCallback and marks the product's adType as
 * GDT_AD, so a later showGdtAd call serves the loader's current ad. It then fills the default view
 * with this ad's content.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.qq.e.ads.nativ.NativeADDataRef;

class AdLoadedRunnable implements Runnable {
    final AdLoadCallback callback;
    final NativeADDataRef ref;

    AdLoadedRunnable(AdLoadCallback callback, NativeADDataRef ref) {
        this.callback = callback;
        this.ref = ref;
    }

    @Override
    public void run() {
        callback.adProduct.adType = AdProduct.AdType.GDT_AD.name();
        callback.adProduct.bindGdtAd(callback.view, ref);
    }
}
