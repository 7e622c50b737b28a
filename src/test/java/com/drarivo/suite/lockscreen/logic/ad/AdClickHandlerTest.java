package com.drarivo.suite.lockscreen.logic.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;

import com.drarivo.sdk.download.providers.FileDownloadInfo;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.CustomAdSplashActivity;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** A tap on the splash's app ad opens the app's page in the store, downloads its APK, or opens the app itself once installed. */
@RunWith(RobolectricTestRunner.class)
public class AdClickHandlerTest {

    /** Taps the splash ad for the weather app and returns the last activity started. */
    static Intent tapSplashAd(String priority) {
        AppSettings2.setCustomSplashAdJson("[{\"id\":7,\"type\":\"app\",\"title\":\"Weather\",\"package_name\":\"com.example.weather\","
                + "\"download_priority\":\"" + priority + "\",\"download_url\":\"http://127.0.0.1:9/weather.apk\","
                + "\"link_url\":\"http://127.0.0.1:9/weather.html\"}]");
        CustomAdSplashActivity activity = Robolectric.buildActivity(CustomAdSplashActivity.class).setup().get();
        activity.findViewById(R.id.ad_image).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void addActivity(String packageName, String action, String category, String scheme) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(component, filter);
    }

    /** On a Meizu phone a store ad opens the app's page in the Meizu store. */
    @Test
    public void storeAdOpensMeizuStore() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Meizu");
        addActivity("com.meizu.mstore", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "mstore");
        Intent opened = tapSplashAd("appstore_download");
        assertEquals("com.meizu.mstore", opened.getPackage());
        assertEquals("mstore:http://app.meizu.com/phone/apps/com.example.weather", opened.getDataString());
    }

    /** The ad of an installed app launches it and offers nothing more. */
    @Test
    public void installedAppIsLaunched() {
        addActivity("com.example.weather", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        Intent opened = tapSplashAd("link_open");
        assertEquals("com.example.weather", opened.getComponent().getPackageName());
    }

    /** A direct-download ad queues its APK in the download SDK. */
    @Test
    public void directDownloadAdQueuesTheApk() throws Exception {
        tapSplashAd("direct_download");
        Application app = RuntimeEnvironment.getApplication();
        ZMDownloadManager manager = new ZMDownloadManager(app, app.getContentResolver(), app.getPackageName());
        FileDownloadInfo info = null;
        for (int i = 0; i < 100 && (info = manager.findDownloadInfo("http://127.0.0.1:9/weather.apk")) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING, info.getDownloadFileStatus());
    }
}
