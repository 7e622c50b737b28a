package com.drarivo.suite.lockscreen.view.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.view.controlpanel.style.StylePanel;
import com.drarivo.suite.lockscreen.view.custom.MenuContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * H1, H4: the panel lays the guide and the controls into its touch view; the note shortcut expands the menu; the
 * settings shortcut of the lock screen's panel opens the settings after the unlock; an upward fling on the lock screen
 * opens the panel part way.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelStylesTest {

    static <T extends ControlPanelBaseView> T attach(T panel) {
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(panel);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return panel;
    }

    @Test
    public void rainbowStyleAttachesGuideAndControls() {
        ControlPanelBaseView panel = attach(new StylePanel(RuntimeEnvironment.getApplication()));
        assertEquals(2, panel.touchView.getChildCount());
        assertSame(panel.controller.getView(), panel.touchView.getChildAt(1));
        assertNotNull(panel.findViewById(R.id.control_panel_more_apps_text));
    }

    @Test
    public void noteShortcutExpandsTheMenu() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        MenuContract menu = (MenuContract) Proxy.newProxyInstance(MenuContract.class.getClassLoader(),
                new Class<?>[]{MenuContract.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == float.class ? 0f : null;
                });
        StylePanel panel = attach(new StylePanel(context));
        panel.setOperateLockScreenViewListener(menu);
        panel.findViewById(R.id.control_panel_note_text).performClick();
        assertEquals("expand", calls.get(calls.size() - 1));
    }

    @Test
    public void settingsShortcutUnlocksAndOpensTheSettings() {
        AppSettings.setLockSecurityType(0);
        ReflectionHelpers.setStaticField(BatteryReceiver.class, "registered", false);
        NiceLockApplication app = LockProcess.showLockScreen();
        // The panel is built once the enter animation has played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View box = app.getLockStateManager().getContentView().findViewById(R.id.control_panel_view_box);
        box.findViewById(R.id.control_panel_settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        boolean opened = false;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened |= started.getComponent() != null
                    && SettingsActivity.class.getName().equals(started.getComponent().getClassName())
                    && started.getSerializableExtra("extra_action_show_fragment") == SettingsActivity.Tab.Home;
        }
        assertTrue(opened);
        assertEquals(LockScreenController.LockState2.UNLOCKED, app.getLockStateManager().getState());
    }

    static void touch(View view, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void upwardFlingOnTheLockScreenOpensThePanelPartWay() {
        AppSettings.setLockSecurityType(0);
        ReflectionHelpers.setStaticField(BatteryReceiver.class, "registered", false);
        NiceLockApplication app = LockProcess.showLockScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View content = app.getLockStateManager().getContentView();
        ControlPanelBaseView panel = (ControlPanelBaseView) ((android.view.ViewGroup) content
                .findViewById(R.id.control_panel_view_box)).getChildAt(0);
        assertEquals(ControlPanelTouchView.ScrollState.CLOSED, panel.touchView.getScrollState());

        View swipe = content.findViewById(R.id.unlock);
        long t = SystemClock.uptimeMillis();
        touch(swipe, t, t, MotionEvent.ACTION_DOWN, 240, 700);
        touch(swipe, t, t + 20, MotionEvent.ACTION_MOVE, 240, 640);
        touch(swipe, t, t + 40, MotionEvent.ACTION_MOVE, 240, 500);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel follows the finger.
        assertTrue(panel.touchView.getScrollY() > 0);
        touch(swipe, t, t + 60, MotionEvent.ACTION_UP, 240, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ControlPanelTouchView.ScrollState.PART_OPENED, panel.touchView.getScrollState());
    }
}
