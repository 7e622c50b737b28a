/*
 * Receives ad-load events for LockerWallpaperAdLoader, writes the loaded list and a randomly
 * chosen current ad straight into the loader's fields, and passes that ad to the caller's
 * callback.
 */
package com.drarivo.suite.lockscreen.logic.lockerNews;

import android.util.Log;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;
import java.util.Random;

class NativeAdLoadListener implements NativeAD.NativeAdListener {
    final LockerWallpaperAdLoader loader;
    final LockerWallpaperAdLoader.AdCallback callback;

    NativeAdLoadListener(LockerWallpaperAdLoader $loader, LockerWallpaperAdLoader.AdCallback $callback) {
        loader = $loader;
        callback = $callback;
    }

    public void onADLoaded(List<NativeADDataRef> list) {
        Log.e("TAG", loader.posId+" onADLoaded: list = " + list);
        // A null or empty result keeps the loader's previous ads and skips the callback, just as
        // onNoAD only logs.
        if (list == null || list.size() <= 0) {
            return;
        }
        loader.adList = list;

        int count = list.size();
        Random random = new Random();
        int index = random.nextInt(count);

        loader.currentAd = list.get(index);
        if (callback != null) {
            callback.onAdLoaded(loader.currentAd);
        }
    }

    public void onNoAD(int i) {
        Log.e("TAG", loader.posId+" onNoAD: i = " + i);
    }

    /**
     * Any status change of an ad is reported to the callback as unavailable, whatever the new
     * status is.
     */
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
        if (callback != null) {
            callback.onAdUnavailable();
        }
    }

    public void onADError(NativeADDataRef nativeADDataRef, int errorCode) {
    }
}
