/*
 * Loads native ads for the wallpaper list and tracks one chosen ad for display. loadAd builds the
 * ad SDK object once, bound to a NativeAdLoadListener that fills adList and currentAd when results
 * arrive, then requests a count read from LockerSettings. getCurrentAd draws a new random ad from
 * the loaded list, and the other methods read the current ad's app status to choose the button
 * label, whether it can be acted on and whether it is downloading. Until a load delivers results,
 * adList and currentAd are null.
 */
package com.drarivo.suite.lockscreen.logic.lockerNews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class LockerWallpaperAdLoader {
    String posId ;
    private NativeAD nativeAD;
    private Context context;
    /**
     * Written by NativeAdLoadListener when ads arrive; null until the first non-empty load.
     */
    List<NativeADDataRef> adList;
    /**
     * The ad that is shown and clicked; replaced by getCurrentAd and by each load result.
     */
    NativeADDataRef currentAd;

    public interface AdCallback {
        void onAdLoaded(NativeADDataRef nativeADDataRef);

        void onAdUnavailable();
    }

    public LockerWallpaperAdLoader(Context context) {
        this.context = context;
        posId = "YOUR_GDT_POS_ID";
    }
    public LockerWallpaperAdLoader(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void loadAd(final AdCallback callback) {
        // The SDK object and its listener are built only on the first call, so results from later
        // calls go to the callback given the first time.
        if (nativeAD == null) {
            nativeAD = new NativeAD(this.context, "YOUR_GDT_APP_ID", posId, new NativeAdLoadListener(LockerWallpaperAdLoader.this, callback));
        }
        int count = getRequestCount();
        MobclickAgent.onEvent(this.context, "LockerWallpaperRequestGDAd");
        nativeAD.loadAD(count);
    }

    public NativeADDataRef getCurrentAd() {
        // While the current app ad is downloading, returns null instead of swapping ads; with 5
        // loaded ads, nextInt(5) picks an index from 0 to 4.
        if (adList != null && !isDownloading()) {
            int count = adList.size();
            Random random = new Random();
            int index = random.nextInt(count);

            currentAd = adList.get(index);
            return currentAd;
        }
        return null;
    }

    private int getRequestCount() {
        // Defaults to 5; a stored config of {"wallpaper_list_request_ad_count": 3} gives 3, while
        // an empty or unparsable config keeps 5.
        int ret = 5;
        String config = LockerSettings.getZuiLockerWallpaperListAd();
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                ret = jsonObject.optInt("wallpaper_list_request_ad_count", ret);
            } catch (Throwable e) {
            }
        }
        return ret;
    }

    public void onAdClicked(View clickableView) {
        try {
            if (currentAd != null) {
                currentAd.onClicked(clickableView);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isActionable() {
        if (currentAd != null) {
            // Non-app ads are always actionable; app ads return true for status 1 and 8 and for
            // any code not listed, and false for 0, 4, 16 and 2.
            if (!currentAd.isAPP()) {
                return true;
            }

            switch (currentAd.getAPPStatus()) {
                case 0:
                    return false;
                case 1:
                    return true;
                case 4:
                    return false;
                case 8:
                    return true;
                case 16:
                    return false;
                case 2:
                    return false;
                default:
                    return true;
            }
        }

        return false;
    }

    public String getActionText() {
        // Without a current ad the generic label is returned, so this works before any load.
        if(currentAd == null){
            return context.getResources().getString(R.string.GD_TU_more);
        }

        if (!currentAd.isAPP()) {
            return context.getResources().getString(R.string.GD_TU_look);
        }

        switch (currentAd.getAPPStatus()) {
            case 0:
                return context.getResources().getString(R.string.GD_TU_download);
            case 1:
                return context.getResources().getString(R.string.GD_TU_launch);
            case 4:
                // The downloading label is a format string filled with the ad's progress value.
                return String.format(context.getResources().getString(R.string.GD_TU_downloading),
                        currentAd.getProgress());
            case 8:
                return context.getResources().getString(R.string.GD_TU_install);
            case 16:
                return context.getResources().getString(R.string.GD_TU_retry);
            case 2:
                return context.getResources().getString(R.string.GD_TU_upgrade);
            default:
                return context.getResources().getString(R.string.GD_TU_look);
        }
    }

    public boolean isDownloading() {
        // Status 4 is the same code getActionText labels as downloading.
        if (currentAd != null && currentAd.isAPP()) {
            switch (currentAd.getAPPStatus()) {
                case 4:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }
}
