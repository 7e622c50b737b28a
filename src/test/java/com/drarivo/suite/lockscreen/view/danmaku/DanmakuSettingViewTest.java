/*
 * Drives the lock screen's danmaku windows through the stop flow. With a group set, the test finds
 * the danmaku view and its setting overlay among the window manager's views. It opens the send box
 * with the add button and checks that the box's hint and the stop button read against their
 * backgrounds. Then it taps stop and the confirm button of whichever window shows one. The test
 * registers itself on the Otto bus so onClosed records the DanmakuClosedEvent. It then asserts
 * that the group is cleared, the event arrived, and the add button and its word are gone.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.DanmakuClosedEvent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.squareup.otto.Subscribe;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** On the lock screen, the stop button shows while a danmaku is written; confirming it clears the group and closes the danmaku. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuSettingViewTest {
    /**
     * Set by onClosed when the bus delivers the event; stays null if none is posted while
     * registered.
     */
    DanmakuClosedEvent closed;

    @Subscribe
    public void onClosed(DanmakuClosedEvent event) {
        closed = event;
    }

    @Test
    public void confirmingStopClearsGroupAndPostsEvent() {
        // A non-empty group is set before the lock screen is shown, so it starts with its danmaku
        // windows and there is a group for the stop to clear.
        AppSettings2.setDanmakuGroup("A:ALL");
        NiceLockApplication app = LockProcess.showLockScreen();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        DanmakuView danmaku = null;
        DanmakuSettingView overlay = null;
        for (View window : windows.getViews()) {
            if (window instanceof DanmakuView) danmaku = (DanmakuView) window;
            if (window instanceof DanmakuSettingView) overlay = (DanmakuSettingView) window;
        }
        assertNotNull(overlay);
        // Registered only after the lock screen is up, so only events from the stop flow below
        // reach onClosed.
        BusProvider.getBus().register(this);
        // The add button carries its word, which goes with it when the stop hides it; the stop button it brings up
        // reads in light text on its own dark box.
        String word = app.getString(R.string.danmaku_word_add);
        assertEquals(word, danmaku.findViewById(R.id.img_add_danmaku).getContentDescription());
        danmaku.findViewById(R.id.img_add_danmaku).performClick();
        // Advances the main looper 400 ms so the send box's opening has finished before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The send box it opens shows its hint dark enough to read on the box's bar.
        android.widget.EditText edit = danmaku.findViewById(R.id.et_danmaku_content);
        assertTrue(edit.isShown() && edit.getHint().length() > 0);
        // Both backgrounds are cast to ColorDrawable, so a bar or stop box drawn any other way
        // fails with a ClassCastException.
        int bar = ((android.graphics.drawable.ColorDrawable) danmaku.findViewById(R.id.ll_add_danmaku).getBackground()).getColor();
        // Color.luminance runs from 0 to 1; the bar must be lighter than the hint by more than
        // 0.4, e.g. a white bar at 1.0 against a hint at 0.5.
        assertTrue(android.graphics.Color.luminance(bar) - android.graphics.Color.luminance(edit.getCurrentHintTextColor()) > 0.4f);
        android.widget.TextView stop = overlay.findViewById(R.id.tv_stop_danmaku);
        assertEquals(View.VISIBLE, stop.getVisibility());
        int box = ((android.graphics.drawable.ColorDrawable) stop.getBackground()).getColor();
        // Here the order flips: the stop text must be lighter than its box by more than 0.5.
        assertTrue(android.graphics.Color.luminance(stop.getCurrentTextColor()) - android.graphics.Color.luminance(box) > 0.5f);
        stop.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The confirm dialog may open in any window, so every window is searched and each
        // btn_confirm found is tapped.
        for (View window : windows.getViews()) {
            View confirm = window.findViewById(R.id.btn_confirm);
            if (confirm != null) {
                confirm.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppSettings2.getDanmakuGroup());
        assertNotNull(closed);
        assertEquals(View.GONE, danmaku.findViewById(R.id.img_add_danmaku).getVisibility());
        java.util.ArrayList<View> left = new java.util.ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches views by their shown text, so any label still carrying the
        // add word must be hidden.
        danmaku.findViewsWithText(left, word, View.FIND_VIEWS_WITH_TEXT);
        for (View shown : left) assertFalse(shown.isShown());
        BusProvider.getBus().unregister(this);
    }
}
