/*
 * Chooses the screen that follows the splash and then closes the splash. If the guide has not been
 * shown yet, it goes to the subscription guide. Otherwise a remotely configured flag picks between
 * an ad splash and the settings screen. Among the ad splashes, the custom one is chosen when a
 * random local splash ad is available, and GdtAdSplashActivity is used when none is.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.logic.ad.SplashAdManager;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SplashRouteRunnable implements Runnable {
    final SplashActivity activity;

    SplashRouteRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!AppSettings2.isGuideAlreadyDisplay()) {
            activity.startActivity(new Intent(activity, SubscribeGuideActivity.class));
            activity.finish();
        } else {
            // Only the exact string "true" enables ads; a missing or different value falls through
            // to the settings screen.
            String show_splash_ad = MobclickAgent.getConfigParams(activity, "is_show_splash_ad");
            if ("true".equals(show_splash_ad)) {
                if (SplashAdManager.pickRandomSplashAd(activity.getApplicationContext()) != null) {
                    final Intent intent = new Intent(activity, CustomAdSplashActivity.class);
                    activity.startActivity(intent);
                } else {
                    final Intent intent = new Intent(activity, GdtAdSplashActivity.class);
                    activity.startActivity(intent);
                }
            } else {
                final Intent intent = new Intent(activity, SettingsActivity.class);
                activity.startActivity(intent);
            }
            // One finish call covers all three ad and settings routes, so the splash leaves the
            // back stack on each of them.
            activity.finish();
        }
    }
}
