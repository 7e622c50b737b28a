/*
 * Robolectric tests drive the settings Home tab and check what its rows and switches do: the flags
 * stored in AppSettings2 and AppSettings, the activities and services they start, and which views
 * are visible. A test hosts the tab either alone in a plain FragmentActivity through openTab or
 * inside the whole SettingsActivity. openTab, await and bindKeyguard are static helpers that
 * SettingsTabsTest and SettingsWallpaperTabTest also call. bindKeyguard registers a recording stub
 * for the KeyguardRuntimeService bind and then reruns the application's onCreate, so a test must
 * call it before opening a tab if it checks the recorded calls. Tests of permission-gated switches
 * keep a fixed order: click, drain started activities up to the permission screen, grant the
 * permission in a shadow, then deliver RESULT_OK.
 */
package com.drarivo.suite.lockscreen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.HostState;
import com.drarivo.suite.lockscreen.activity.SettingAutoSleepTimeActivity;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.receiver.ScreenLockDeviceAdminReceiver;
import com.drarivo.suite.lockscreen.service.SystemNotificationListener;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.ui.webview.WebViewActivity;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.service.KeyguardRuntimeService;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** SettingsActivity's Home tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHomeTabTest {

    /**
     * Hosts one of SettingsActivity's tab fragments the way its frame does, in a plain FragmentActivity.
     */
    static FragmentActivity openTab(Fragment tab) {
        // setup() takes the host through create, start and resume, so the fragment is added to a
        // resumed activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the tab synchronously into the activity's root content frame, so the
        // tab's views can be found as soon as this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Draining the paused main looper runs any work the tab posted during its lifecycle
        // callbacks before the test touches its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Polls up to 250 rounds. Each round advances the main looper's clock by 20 ms and also sleeps
     * 20 ms of real time, so the worst case is about 5 s. The final assertTrue makes a condition
     * that never becomes true fail the test instead of returning quietly.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // idleFor only moves the looper's virtual clock, so the real sleep is what gives
            // background threads, such as network loads, time to finish.
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Binds a keyguard service that records its calls, as the other processes see it. */
    static void bindKeyguard(final List<String> calls) {
        // Only lock, unlock and refreshKeyguard record anything, and a null list makes them record
        // nothing; callers that need the binding but not the calls pass null.
        KeyguardRuntime.Stub keyguard = new KeyguardRuntime.Stub() {
            public void lock() { if (calls != null) calls.add("lock"); }
            public void unlock() { if (calls != null) calls.add("unlock"); }
            public void pause() { }
            public void resume() { }
            public int getState() { return 0; }
            public void notifyBundle(Bundle bundle) { }
            public void notifyByName(String body) { }
            public void refreshKeyguard() { if (calls != null) calls.add("refresh"); }
        };
        NiceLockApplication app = (NiceLockApplication) RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, KeyguardRuntimeService.class);
        // Any bindService call matching this intent now gets the stub as its binder in-process,
        // instead of reaching a real service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), keyguard);
        // onCreate runs again after the registration, so the application's bind to the keyguard
        // service finds the stub.
        app.onCreate();
        // Idling delivers the service-connection callback, which completes the bind before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockSwitchStartsDaemonAndLocks() {
        final List<String> calls = new ArrayList<String>();
        bindKeyguard(calls);
        NiceLockApplication app = (NiceLockApplication) RuntimeEnvironment.getApplication();
        // The lock starts off, so the click below turns it on.
        AppSettings2.setLockOnOffStatus(false);
        FragmentActivity activity = openTab(SettingsHomeFragment.newInstance());
        // Clears the services started while the app and the tab were created, so
        // getNextStartedService sees only the one the click starts.
        shadowOf(app).clearStartedServices();

        activity.findViewById(R.id.swh_lock).performClick();
        // Runs any work the click posted before the flag, the started service and the recorded
        // calls are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppSettings2.isLockOnOff());
        assertEquals(DaemonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Exactly one keyguard call is expected: a one-element list prints as "[lock]", so a stray
        // refresh or unlock would fail here.
        assertEquals("[lock]", calls.toString());
    }

    /** Notifications first need listener access; once granted there, the hub's Home tab turns them on. */
    @Test
    public void notificationsTurnOnOnceListenerAccessIsGranted() {
        AppSettings2.setLockOnOffStatus(true);
        AppSettings2.setNotifyAppMsgOnOff(false);
        // Here the whole SettingsActivity hosts the tab, so the result of the access screen comes
        // back to it.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Switch notifications = (Switch) activity.findViewById(R.id.swh_notifications);
        notifications.performClick();
        // The click may start other activities for result before the listener-settings screen; the
        // loop discards those until that request appears.
        ShadowActivity.IntentForResult access = shadowOf(activity).getNextStartedActivityForResult();
        while (!"android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS".equals(access.intent.getAction())) {
            access = shadowOf(activity).getNextStartedActivityForResult();
        }
        // Without listener access the switch stays off.
        assertFalse(notifications.isChecked());

        // Writes the secure setting Android uses to list enabled notification listeners, in
        // package/class form, so the app's access check now finds its own listener.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/" + SystemNotificationListener.class.getName());
        // Delivering RESULT_OK for the same request makes the activity check access again; only
        // then is the switch on and the stored flag set.
        shadowOf(activity).receiveResult(access.intent, Activity.RESULT_OK, null);
        assertTrue(notifications.isChecked());
        assertTrue(AppSettings.isNotifyAppMsgOn());
    }

    @Test
    public void lockStatusBarToggleIsStored() throws Exception {
        // The stored value is read first because the click flips it rather than setting a fixed
        // value.
        final boolean before = AppSettings2.isLockStatusBar();
        FragmentActivity activity = openTab(SettingsHomeFragment.newInstance());
        activity.findViewById(R.id.swh_lock_status_bar).performClick();
        // The value may be stored after looper or background work, so await polls until it differs
        // from before.
        await(() -> AppSettings2.isLockStatusBar() != before);
        // the rows the tab hides take their check boxes with them
        assertFalse(activity.findViewById(R.id.chk_show_quick_launch_button).isShown());
    }

    /** Once every setup step is done, neither the setup card nor a step row shows. */
    @Test
    public void setupCardIsHiddenOnceEveryStepIsDone() {
        // The disable-system-lock step is marked done and listener access is already granted,
        // which covers the steps this test names.
        AppSettings2.setInitDisableSysLockDown(true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                RuntimeEnvironment.getApplication().getPackageName() + "/" + SystemNotificationListener.class.getName());
        FragmentActivity activity = openTab(SettingsHomeFragment.newInstance());
        // isShown is false if the view or any ancestor is not visible, so a row inside the hidden
        // card also counts as hidden.
        assertFalse(activity.findViewById(R.id.initial_setting_card).isShown());
        assertFalse(activity.findViewById(R.id.init_open_sys_notify_box).isShown());
    }

    @Test
    public void disableSystemLockRowMarksStepDone() {
        FragmentActivity activity = openTab(SettingsHomeFragment.newInstance());
        // A new test starts with the step not done, so the click below is what sets it.
        assertFalse(AppSettings2.isInitDisableSysLockDown());
        activity.findViewById(R.id.init_disable_sys_locker_box).performClick();
        assertTrue(AppSettings2.isInitDisableSysLockDown());
    }

    @Test
    public void autoSleepRowOpensItsScreen() {
        FragmentActivity activity = openTab(SettingsHomeFragment.newInstance());
        activity.findViewById(R.id.box_set_auto_sleep_time).performClick();
        // The row starts its screen directly, so the shadow records it as the next started
        // activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingAutoSleepTimeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The proximity switch, turned on before, shows on when the tab opens again. */
    @Test
    public void proximitySwitchShowsItsStoredValue() {
        AppSettings2.setProximityStatus(true);
        FragmentActivity activity = openTab(SettingsHomeFragment.newInstance());
        // The switch must take its checked state from the stored value when the view is built.
        assertTrue(((Switch) activity.findViewById(R.id.swh_proximity)).isChecked());
    }

    /** Device admin, which the proximity switch asked for, stays when the tab opens with double tap and auto-lock off, and when double tap is then turned on and off. */
    @Test
    public void deviceAdminStaysWhileProximityIsOn() {
        ComponentName admin = new ComponentName(RuntimeEnvironment.getApplication(), ScreenLockDeviceAdminReceiver.class);
        DevicePolicyManager policy = (DevicePolicyManager) RuntimeEnvironment.getApplication().getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The shadow marks the app's admin receiver as active, as if the user had granted it
        // earlier.
        shadowOf(policy).setActiveAdmin(admin);
        AppSettings2.setProximityStatus(true);
        AppSettings2.setDoubleTapToLockScreen(false);
        // Auto-lock time -1 is the "auto-lock off" case the javadoc names; with double tap also
        // off, only proximity still relies on admin.
        AppSettings2.setAutoLockTime(-1);
        FragmentActivity activity = openTab(SettingsHomeFragment.newInstance());
        // Opening the tab must not give up admin while proximity is on.
        assertTrue(policy.isAdminActive(admin));
        Switch doubleTap = (Switch) activity.findViewById(R.id.swh_double_tap_lock_screen);
        // Two clicks turn double tap on and then off again; turning it off must still leave admin
        // active.
        doubleTap.performClick();
        assertTrue(doubleTap.isChecked());
        doubleTap.performClick();
        assertTrue(policy.isAdminActive(admin));
    }

    /** Proximity first needs device admin; once granted there, the proximity switch turns on, not double tap. */
    @Test
    public void proximityTurnsOnOnceDeviceAdminIsGranted() {
        AppSettings2.setLockOnOffStatus(true);
        AppSettings2.setProximityStatus(false);
        AppSettings2.setDoubleTapToLockScreen(false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Switch proximity = (Switch) activity.findViewById(R.id.swh_proximity);
        proximity.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        // Other activities for result may come first; the loop skips them until the
        // add-device-admin request appears.
        while (!DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN.equals(ask.intent.getAction())) {
            ask = shadowOf(activity).getNextStartedActivityForResult();
        }
        // Until admin is granted, the switch stays off.
        assertFalse(proximity.isChecked());

        DevicePolicyManager policy = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Admin is made active before the result arrives, so the check made on return finds it.
        shadowOf(policy).setActiveAdmin(new ComponentName(activity, ScreenLockDeviceAdminReceiver.class));
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertTrue(proximity.isChecked());
        // Double tap also depends on admin, so the result must turn on only the switch that asked
        // for it.
        assertFalse(((Switch) activity.findViewById(R.id.swh_double_tap_lock_screen)).isChecked());
    }

    /** The rows the user taps carry their words, and a row's own value sits in it. */
    @Test
    public void tappedRowsShowTheirWords() {
        FragmentActivity activity = openTab(SettingsHomeFragment.newInstance());
        // The row's first child is its label text.
        TextView faq = (TextView) ((ViewGroup) activity.findViewById(R.id.box_faq)).getChildAt(0);
        assertEquals("FAQ", faq.getText().toString());
        assertTrue(faq.isShown());
        // The auto-sleep value text must be a direct child of the row, so it sits inside the row's
        // tap area.
        assertSame(activity.findViewById(R.id.box_set_auto_sleep_time), activity.findViewById(R.id.sub_txt_set_auto_sleep_time).getParent());
    }

    /** The home tab with the evaluate card, as SettingsActivity stores it for the launch after an AD card. */
    private FragmentActivity openEvaluateCard() {
        // Both values are needed: the show flag enables the head card, and the last inflated type
        // "Evaluate" selects the evaluate card.
        AppSettings2.setShowAdEvaluateShareCard(true);
        AppSettings2.setLastInflateType("Evaluate");
        return openTab(SettingsHomeFragment.newInstance());
    }

    @Test
    public void evaluateCardGoodOpensTheStorePageAndIsRemembered() {
        FragmentActivity activity = openEvaluateCard();
        activity.findViewById(R.id.head_card_btn_evaluate_good).performClick();
        // The click records that the rating view has been shown.
        assertTrue(AppSettings2.isImpressionRateViewShown());
        // no market app here: the store page opens in the app's web view
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), store.getComponent().getClassName());
        // The page's address travels to the web view in the "URL" extra.
        assertEquals("http://vendor.example/app/1808/?platform=2", store.getStringExtra("URL"));
    }

    /** Closing the card marks it done and takes its buttons off the tab. */
    @Test
    public void closedEvaluateCardTakesItsButtonsAway() {
        FragmentActivity activity = openEvaluateCard();
        // The close image must carry its own string resource as its word before it is clicked.
        HostState.assertWordOn(activity.findViewById(R.id.ad_evaluate_share_card_box_close_img), activity.getString(R.string.ad_evaluate_share_card_box_close_img));
        activity.findViewById(R.id.ad_evaluate_share_card_box_close_img).performClick();
        assertTrue(AppSettings2.isEvaluateCardShowDone());
        // isShown is false once the card holding the button is hidden or removed.
        assertFalse(activity.findViewById(R.id.head_card_btn_evaluate_good).isShown());
    }

    /** Share to other offers the chooser with the share text, not one share app straight away. */
    @Test
    public void shareToOtherOpensTheChooser() {
        FragmentActivity activity = openTab(SettingsHomeFragment.newInstance());
        activity.findViewById(R.id.btn_share_to_other).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT; reading it back shows the share goes
        // through the chooser and not to a single app.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
