package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.RecommendApp;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** Tapping the magic-locker row of an app not installed asks to download it by name; confirming queues its APK. */
@RunWith(RobolectricTestRunner.class)
public class QuickLockActivityTest {

    @Test
    public void rowAsksToDownloadNamedApp() {
        QuickLockActivity activity = Robolectric.buildActivity(QuickLockActivity.class).setup().get();
        activity.findViewById(R.id.box_magic_locker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecommendApp app = AppSettings2.getDefaultMagicLockerApp();
        String message = ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
        String name = app.getAppName() == null || app.getAppName().isEmpty()
                ? activity.getString(R.string.magic_locker) : app.getAppName();
        assertTrue(message, message.contains(name));

        dialog.findViewById(R.id.btn_confirm).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Uri.parse(app.getDownloadUrl()), shadowOf(downloads.getRequest(0)).getUri());
    }
}
