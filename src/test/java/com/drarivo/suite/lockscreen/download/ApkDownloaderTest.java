/*
 * Runs the quick-lock download from start to finish. The application is created with a bound
 * lock-process binder whose getState reports LOCKED, then the magic-locker row is tapped and
 * confirmed, and the test checks the single DownloadManager request and its target path. It then
 * marks that request successful and broadcasts completion. An install view intent must start, and
 * a toast window must show in the lock process. The binder is registered before app.onCreate so
 * that a bind made during creation resolves to it.
 */
package com.drarivo.suite.lockscreen.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.QuickLockActivity;
import com.drarivo.suite.lockscreen.service.KeyguardRuntimeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** The quick-lock row's download goes to Downloads; when done, the APK install opens, with a toast while locked. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    @Test
    public void magicLockerDownloadOpensInstallWhenComplete() {
        NiceLockApplication app = (NiceLockApplication) RuntimeEnvironment.getApplication();
        // The lock process's binder, as bound from the settings process, reports the screen locked.
        KeyguardRuntime.Stub keyguard = new KeyguardRuntime.Stub() {
            public void lock() { }
            public void unlock() { }
            public void pause() { }
            public void resume() { }
            // Only getState returns anything; every other method here does nothing.
            public int getState() { return LockScreenController.LockState2.LOCKED.ordinal(); }
            public void notifyBundle(Bundle bundle) { }
            public void notifyByName(String body) { }
            public void refreshKeyguard() { }
        };
        Intent bind = new Intent(app, KeyguardRuntimeService.class);
        // The shadow hands this stub to any bindService call whose intent matches bind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), keyguard);
        app.onCreate();

        QuickLockActivity activity = Robolectric.buildActivity(QuickLockActivity.class).setup().get();
        activity.findViewById(R.id.box_magic_locker).performClick();
        // The confirm dialog is the one shown last, and its confirm button starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("http://downloads.example/android/NiceMagicLocker_lock.apk", shadowOf(request).getUri().toString());
        String destination = shadowOf(request).getDestination().getPath();
        // The file goes to a Download directory under a name of word characters with an .apk
        // suffix.
        assertTrue(destination, destination.matches(".*/Download/\\w+\\.apk"));

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Id 0 is passed to match the first recorded request, which was just marked successful.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package-archive MIME type is the one Android uses to open an APK for install.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Because getState reports LOCKED, the finish message is also shown as a window in the
        // lock process.
        assertTrue(LockProcess.windowsShow(app, app.getString(R.string.download_finish_file)));
    }
}
