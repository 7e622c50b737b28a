/*
 * Checks the magic-locker download path of QuickLockActivity against a local server from
 * LocalServers. A click on the row opens a dialog naming the app. Confirming it queues one
 * DownloadManager request whose URI points at the APK on that server. The test then fetches that
 * URI to prove the file is served.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.RecommendApp;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** Tapping the magic-locker row of an app not installed asks to download it by name; confirming queues its APK from the server. */
@RunWith(RobolectricTestRunner.class)
public class QuickLockActivityTest extends LocalServers {

    @Test
    public void rowAsksToDownloadNamedApp() throws Exception {
        // Set before the activity is built so the download URL is formed from the local server's
        // port, which comes from LocalServers.
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        QuickLockActivity activity = Robolectric.buildActivity(QuickLockActivity.class).setup().get();
        activity.findViewById(R.id.box_magic_locker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecommendApp app = AppSettings2.getDefaultMagicLockerApp();
        String message = ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
        // The expected name falls back to the magic_locker string when the default app has a null
        // or empty name.
        String name = app.getAppName() == null || app.getAppName().isEmpty()
                ? activity.getString(R.string.magic_locker) : app.getAppName();
        // The dialog text doubles as the failure message, so a mismatch shows what the dialog
        // actually said.
        assertTrue(message, message.contains(name));

        dialog.findViewById(R.id.btn_confirm).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is expected, so a second enqueue on confirm fails here.
        assertEquals(1, downloads.getRequestCount());
        Uri uri = shadowOf(downloads.getRequest(0)).getUri();
        assertEquals(Uri.parse("http://127.0.0.1:" + port + "/android/NiceMagicLocker_lock.apk"), uri);
        // Opens a real HTTP connection to check that the queued URI answers 200, not only that it
        // has the right form.
        assertEquals(200, ((HttpURLConnection) new URL(uri.toString()).openConnection()).getResponseCode());
    }
}
