/*
 * Checks that one WxAdProduct.showAd call, run against the local test server, fills the ad caches
 * read by SplashAdManager and LockerAdManager. The test polls the three pickers until each returns
 * an ad, then compares their fields with the server's data.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.logic.ad.LockerAdManager;
import com.drarivo.suite.lockscreen.logic.ad.SplashAdManager;
import com.drarivo.suite.lockscreen.model.NewAdModel;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat ad card fetches the app_open, locker_config and locker_wp ads; each position's list is cached. */
@RunWith(RobolectricTestRunner.class)
public class AdInventoryTest {

    @After
    public void clearServer() {
        // Drops the server address so later tests do not reach this test's server.
        System.clearProperty("lockscreen.server");
    }

    @Test
    public void cardFetchCachesAllThreePositions() throws Exception {
        int port;
        port = LocalServers.start();
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);

        Context context = RuntimeEnvironment.getApplication();
        View[] built = new View[1];
        // The callback stores the built card in a one-element array, which the lambda can write
        // and the test can read afterwards.
        new WxAdProduct(context).showAd(view -> built[0] = view);
        NewAdModel[] ads = new NewAdModel[3];
        // Up to 100 rounds of 100 ms real sleep plus 100 ms of main-looper time; the loop ends
        // once all three pickers return an ad.
        for (int i = 0; i < 100 && (ads[0] == null || ads[1] == null || ads[2] == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ads[0] = SplashAdManager.pickRandomSplashAd(context);
            ads[1] = LockerAdManager.pickRandomWxAd(context);
            ads[2] = LockerAdManager.pickRandomWpAd(context);
        }
        assertTrue(built[0] != null);
        // The served link points back at the test server, so the expected URL carries its port.
        assertEquals("http://127.0.0.1:" + port + "/page/spring.html", ads[0].getLinkUrl());
        assertEquals(NewAdModel.AdType.web, ads[0].getAdType());
        assertEquals("example_wallpapers", ads[1].getWxId());
        assertEquals("com.example.weather", ads[2].getPackageName());
    }
}
