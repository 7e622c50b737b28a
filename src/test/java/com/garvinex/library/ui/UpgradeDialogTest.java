package com.garvinex.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garvinex.library.model.UpdateInfo;
import com.garvinex.library.resources.ResourceIds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    @Test
    public void confirmClosesTheDialogAndQueuesTheApkDownload() {
        Application app = RuntimeEnvironment.getApplication();
        UpdateInfo model = new UpdateInfo();
        model.apkUrl = "http://127.0.0.1/new.apk";
        model.description = "new version";
        model.updateType = UpdateInfo.UpdateType.NEXT;
        Intent intent = new Intent(app, UpgradeDialog.class).putExtra("model", model);
        UpgradeDialog dialog = Robolectric.buildActivity(UpgradeDialog.class, intent).setup().get();
        dialog.findViewById(ResourceIds.ViewIds.btn_confirm_ripple_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://127.0.0.1/new.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
    }
}
