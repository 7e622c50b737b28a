package com.drarivo.suite.lockscreen.view.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.controlpanel.style.StylePanel;
import com.drarivo.suite.lockscreen.view.custom.MenuContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** H1, H4: the panel lays the guide and the controls into its touch view; the note shortcut expands the menu. */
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
}
