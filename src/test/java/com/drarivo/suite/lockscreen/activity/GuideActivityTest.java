/*
 * Covers GuideActivity, the permission guide. It checks that the steps fragment is hosted in the
 * frame, that a back key press is consumed and the activity stays open, and that step rows are
 * full width and stacked. Done plus the prompt's action turns the lock on, records that the guide
 * was shown, starts DaemonService and opens SettingsActivity. The first step row opens
 * notification listener settings. Recorded starts are read in loops that skip unrelated intents,
 * because other services or activities may be started first.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.GuideDoneSettingsFragment;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The permission guide hosts its steps fragment and cannot be left with back. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * The guide is built fresh in each test, so the fragment seen here is the one GuideActivity
     * itself placed.
     */
    @Test
    public void hostsStepsAndConsumesBack() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The fragment placed in R.id.frame must be a GuideDoneSettingsFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof GuideDoneSettingsFragment);
        // onKeyDown returning true means the back key was consumed. The activity must then still
        // be running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }

    /** Each step is a row of its own across the screen, its title above its tip. */
    @Test
    public void stepRowsStackOneBelowAnother() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The step container is found through the done button's parent, where it sits beside the
        // button.
        ViewGroup steps = (ViewGroup) ((View) activity.findViewById(R.id.btn_done).getParent()).findViewById(R.id.view_content);
        View first = steps.getChildAt(0);
        View second = steps.getChildAt(1);
        // The first row spans the full width of the container, with a positive height, and ends
        // above the second row's top.
        assertEquals(steps.getWidth(), first.getWidth());
        assertTrue(first.getHeight() > 0 && first.getBottom() <= second.getTop());
        // Inside a row, the title's bottom edge is at or above the subtitle's top.
        assertTrue(first.findViewById(R.id.txt_title).getBottom() <= first.findViewById(R.id.txt_sub_title).getTop());
    }

    /** Done, then "complete setting" in the prompt, turns the lock on and opens settings. */
    @Test
    public void doneTurnsLockOnAndOpensSettings() {
        // Starting with the lock off makes the later assertion show that this flow turned it on.
        AppSettings.setLockScreenOn(false);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        activity.findViewById(R.id.btn_done).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt's completing action sits on the view with id btn_cancel.
        prompt.findViewById(R.id.btn_cancel).performClick();
        assertTrue(AppSettings.isLockScreenOn());
        assertTrue(AppSettings2.isGuideAlreadyDisplay());
        Intent service = shadowOf(activity).getNextStartedService();
        // Skips started services until DaemonService is found. The result is null if none was
        // started.
        while (service != null && !DaemonService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(activity).getNextStartedService();
        }
        assertTrue(service != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The same skipping for activities, stopping at SettingsActivity.
        while (next != null && !SettingsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        // The settings launch carries the "extra_action_from_initial_setting" flag, read with
        // false as the default.
        assertTrue(next.getBooleanExtra("extra_action_from_initial_setting", false));
        assertTrue(activity.isFinishing());
    }

    /** The notification row opens notification access settings (API 18+), not accessibility. */
    @Test
    public void notifyRowOpensNotificationAccess() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.view.View title = activity.findViewById(R.id.txt_title);
        // Here the step container is found through the parent of the first txt_title in the
        // hierarchy.
        android.view.ViewGroup steps = (android.view.ViewGroup) ((android.view.View) title.getParent()).findViewById(R.id.view_content);
        // Empties the recorded activity starts, so the next one read is the one the row click
        // causes.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        steps.getChildAt(0).performClick();
        // This action string is the value of the platform's notification listener settings action.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
