/*
 * Registers a download-complete receiver for a lock-process application, broadcasts a completion
 * for download id 1, runs the main looper and reports whether a window shows the finished-download
 * text. The two tests run this against a shown lock screen and a plainly started process and
 * expect opposite results.
 */
package com.drarivo.suite.lockscreen.logic.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the lock process, a finished download is told by a toast while the screen is locked, and not otherwise. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCompleteRegistrarTest {

    static boolean toastAfterDownloadComplete(NiceLockApplication app) {
        new DownloadCompleteRegistrar().register(new ZMDownloadManager(app, app.getContentResolver(), app.getPackageName()), app);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        // Idling runs the receiver's main-looper work before the windows are searched for the
        // text.
        shadowOf(Looper.getMainLooper()).idle();
        return LockProcess.windowsShow(app, app.getString(R.string.download_finish_file));
    }

    @Test
    public void toastWhileLocked() {
        assertTrue(toastAfterDownloadComplete(LockProcess.showLockScreen()));
    }

    @Test
    public void noToastWhileUnlocked() {
        assertFalse(toastAfterDownloadComplete(LockProcess.start()));
    }
}
