package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drarivo.sdk.download.providers.FileDownloadInfo;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.sdk.download.providers.downloads.DownloadService;
import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tap-for-apps prompt queues the niceapp download on its install button, and closes on its close button. */
@RunWith(RobolectricTestRunner.class)
public class GuideInstallTapForAppsActivityTest {

    @Test
    public void closeButtonFinishes() {
        GuideInstallTapForAppsActivity activity = Robolectric.buildActivity(GuideInstallTapForAppsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HostState.assertWordOn(activity.findViewById(R.id.close_image), activity.getString(R.string.close_image));
        activity.findViewById(R.id.close_image).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installButtonQueuesTheAppDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        GuideInstallTapForAppsActivity activity = Robolectric.buildActivity(GuideInstallTapForAppsActivity.class).setup().get();
        activity.findViewById(R.id.install_tap_for_apps_text).performClick();
        String url = "https://downloads.example/apk/com.brixd.niceapp?source=locker";
        ZMDownloadManager manager = new ZMDownloadManager(app, app.getContentResolver(), app.getPackageName());
        FileDownloadInfo info = null;
        for (int i = 0; i < 100 && (info = manager.findDownloadInfo(url)) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING, info.getDownloadFileStatus());
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
