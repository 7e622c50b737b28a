/*
 * Receives the result of the GDT ad request made in AdProduct.showDefaultAd. A loaded ad is bound
 * into the default view that is already shown, after a 300 ms delay on the main handler. When no
 * ad is available, only the button label is refreshed.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.drarivo.suite.lockscreen.logic.lockerNews.LockerWallpaperAdLoader;

class AdLoadCallback implements LockerWallpaperAdLoader.AdCallback {
    final AdProduct adProduct;
    final View view;

    AdLoadCallback(AdProduct adProduct, View view) {
        this.adProduct = adProduct;
        this.view = view;
    }

    @Override
    public void onAdLoaded(NativeADDataRef ref) {
        adProduct.getHandler().postDelayed(new AdLoadedRunnable(this, ref), 300);
    }

    @Override
    public void onAdUnavailable() {
        adProduct.updateDownloadText();
    }
}
