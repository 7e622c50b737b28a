/*
 * Points the app at the local server through the lockscreen.server property, starts checkUpgrade,
 * and polls until both LockerSettings entries are non-empty or about 10 s have passed. The saved
 * wallpaper-list ad config must then parse as JSON with max_retry_download_daily 3, and the saved
 * query data must mention com.example.timer.
 */
package com.drarivo.suite.lockscreen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.drarivo.suite.lockscreen.LocalServers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The online config refresh saves the global config and the news panel's wallpaper-list config. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigRefreshTest extends LocalServers {
    @Test
    public void refreshSavesGlobalAndWallpaperListConfigs() throws Exception {
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        UpgradeCheckUtils.checkUpgrade(RuntimeEnvironment.getApplication());
        // Each round sleeps 100 ms for the request and idles the main looper for what it posts.
        for (int i = 0; i < 100 && (TextUtils.isEmpty(LockerSettings.getZuiLockerWallpaperListAd())
                || TextUtils.isEmpty(LockerSettings.getLockerWallpaperListQueryData())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // optInt gives 0 for a missing key, so 3 shows the served value was stored.
        assertEquals(3, new JSONObject(LockerSettings.getZuiLockerWallpaperListAd()).optInt("max_retry_download_daily"));
        assertTrue(LockerSettings.getLockerWallpaperListQueryData().contains("com.example.timer"));
    }
}
