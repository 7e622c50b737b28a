/*
 * Registers a fake SMS app that answers SMS_DELIVER with the SMS broadcast permission and names it
 * as the wallpaper-list package. It then hands a package-added intent for it straight to the
 * receivers that match. The app must then be enabled for notifications, and the wallpaper-list
 * packages setting must hold exactly its package name.
 */
package com.drarivo.suite.lockscreen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Telephony;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An SMS app installed later joins the notify set; the configured wallpaper-list package is recorded. */
@RunWith(RobolectricTestRunner.class)
public class PackageInstallOrRemoveReceiverTest {

    @Test
    public void installedSmsAppIsNotified() {
        NiceLockApplication app = LockProcess.start();
        String sms = "org.example.sms";
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = sms;
        info.activityInfo.name = sms + ".SmsReceiver";
        info.activityInfo.permission = "android.permission.BROADCAST_SMS";
        // This resolve info lets a package-manager query for SMS_DELIVER find the package as an
        // SMS app, with the permission an SMS deliver receiver holds.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION), info);
        LockerSettings.setZuiLockerWallpaperListPackage(sms);

        // Delivered to the manifest's receiver (the host's filter matching drops the package: data).
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + sms));
        // onReceive is called on the test thread, so the assertions that follow need no looper
        // idle.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(added)) {
            receiver.onReceive(app, added);
        }
        assertTrue(AppSettings.isNotifyAppEnabled(sms));
        assertEquals(sms, LockerSettings.getZuiLockerWallpaperListPackages());
    }
}
