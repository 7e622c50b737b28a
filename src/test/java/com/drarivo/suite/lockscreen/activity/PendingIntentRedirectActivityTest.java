/*
 * Drives the lock screen's notification-access row end to end. The test shows the lock screen,
 * finds the row by its title among the notification view's rows, and takes the intent saved inside
 * the row's pending intent. It then starts PendingIntentRedirectActivity with that intent. It
 * checks that the activity opens the notification listener settings and finishes, and that after a
 * short wait the application starts the guide window with the matching layout.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The notification-access row on the lock screen opens the access settings and their guide window. */
@RunWith(RobolectricTestRunner.class)
public class PendingIntentRedirectActivityTest {

    @Test
    public void accessPromptOpensSettingsAndGuide() {
        // Marks the unlock tips as done before the lock screen is shown, so the screen is built in
        // that state.
        LockerSettings.setUnlockTipsDone();
        NiceLockApplication app = LockProcess.showLockScreen();
        // Runs two seconds of main-looper time so that delayed posts that fill the lock screen's
        // views have run before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Object screen = app.getLockStateManager().getViews().get(LockScreenViewController.class.getName());
        // Reads private fields by reflection, so renaming notificationView or notifications breaks
        // this lookup when the test runs, not when it compiles.
        List<IScreenNotification> rows = ReflectionHelpers.getField(
                ReflectionHelpers.getField(screen, "notificationView"), "notifications");
        Intent redirect = null;
        for (IScreenNotification row : rows) {
            if (app.getString(R.string.open_notification_tips_title).equals(row.getTitle())) {
                // If several rows share the title, the last one wins; if none matches, redirect
                // stays null and the assertion below fails.
                redirect = shadowOf(row.getPendingIntent()).getSavedIntent();
            }
        }
        assertNotNull(redirect);

        PendingIntentRedirectActivity activity = Robolectric.buildActivity(PendingIntentRedirectActivity.class, redirect).setup().get();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
        // The guide is looked for on the application's shadow, not the finished activity's, after
        // 500 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideWindowActivity.class.getName(), guide.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the comparison instead of throwing.
        assertEquals(R.layout.guide_setting_window_notify_gte_18_view, guide.getIntExtra("view_res_id", 0));
    }
}
