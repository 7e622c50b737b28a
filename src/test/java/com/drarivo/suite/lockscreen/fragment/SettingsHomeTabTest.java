package com.drarivo.suite.lockscreen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.SettingAutoSleepTimeActivity;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.service.KeyguardRuntimeService;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** E2-E6: the Home tab of SettingsActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHomeTabTest {

    static SettingsActivity openTab(SettingsActivity.Tab tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        intent.putExtra("extra_action_show_fragment", tab);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Binds a keyguard service that records its calls, as the other processes see it. */
    static void bindKeyguard(final List<String> calls) {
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
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), keyguard);
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockSwitchStartsDaemonAndLocks() {
        final List<String> calls = new ArrayList<String>();
        bindKeyguard(calls);
        NiceLockApplication app = (NiceLockApplication) RuntimeEnvironment.getApplication();
        AppSettings2.setLockOnOffStatus(false);
        SettingsActivity activity = openTab(SettingsActivity.Tab.Home);
        shadowOf(app).clearStartedServices();

        activity.findViewById(R.id.swh_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppSettings2.isLockOnOff());
        assertEquals(DaemonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("[lock]", calls.toString());
    }

    @Test
    public void lockStatusBarToggleIsStored() throws Exception {
        final boolean before = AppSettings2.isLockStatusBar();
        SettingsActivity activity = openTab(SettingsActivity.Tab.Home);
        activity.findViewById(R.id.swh_lock_status_bar).performClick();
        await(() -> AppSettings2.isLockStatusBar() != before);
    }

    @Test
    public void disableSystemLockRowMarksStepDone() {
        SettingsActivity activity = openTab(SettingsActivity.Tab.Home);
        assertFalse(AppSettings2.isInitDisableSysLockDown());
        activity.findViewById(R.id.init_disable_sys_locker_box).performClick();
        assertTrue(AppSettings2.isInitDisableSysLockDown());
    }

    @Test
    public void autoSleepRowOpensItsScreen() {
        SettingsActivity activity = openTab(SettingsActivity.Tab.Home);
        activity.findViewById(R.id.box_set_auto_sleep_time).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingAutoSleepTimeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void evaluateCardGoodOpensMarketAndIsRemembered() {
        // the launch after an AD card shows the evaluate card
        AppSettings2.setLastInflateType("AD");
        SettingsActivity activity = openTab(SettingsActivity.Tab.Home);
        activity.findViewById(R.id.head_card_btn_evaluate_good).performClick();
        assertTrue(AppSettings2.isImpressionRateViewShown());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(market), market.getDataString().startsWith("market://details?id="));
    }
}
