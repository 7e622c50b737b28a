/*
 * Tests the guide windows that ToastUtils opens. ToastUtils.init must run before any show call.
 * The guide window is then expected as a started GuideWindowActivity carrying the layout id in
 * "view_res_id", and a tap on its content closes it. A second test builds the window straight from
 * an intent and checks it has no action bar, with the instruction text placed above the confirm
 * button. The full-screen variant is shown after a delay, and its tap box fills the window.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/** A guide window asked for through ToastUtils opens over settings and a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class GuideWindowActivityTest {

    /**
     * Looper time must advance before the started activity is recorded.
     */
    @Test
    public void guideWindowShowsLayoutAndClosesOnTap() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives ToastUtils the application context that it starts windows from.
        ToastUtils.init(app);
        ToastUtils.showGuideWindow(R.layout.guide_setting_window_open_float_window_view, true);
        // Advancing the main looper clock by 500 ms lets any delayed work that ToastUtils posted
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideWindowActivity.class.getName(), intent.getComponent().getClassName());
        // Reads the layout id with 0 as the default, so a missing extra fails the check.
        assertEquals(R.layout.guide_setting_window_open_float_window_view, intent.getIntExtra("view_res_id", 0));

        // Reuses the intent that ToastUtils started, so the activity gets the same extras.
        GuideWindowActivity activity = Robolectric.buildActivity(GuideWindowActivity.class, intent).setup().get();
        ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // A tap on the first child of the content view closes the window.
        assertTrue(activity.isFinishing());
    }

    /** Over the settings page, the guide window shows its instruction above its confirm button, with no title bar. */
    @Test
    public void guideWindowShowsItsInstruction() {
        // Built by hand here, with no ToastUtils involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideWindowActivity.class)
                .putExtra("view_res_id", R.layout.guide_setting_window_notify_gte_18_view);
        GuideWindowActivity activity = Robolectric.buildActivity(GuideWindowActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A null action bar means no title bar is shown.
        assertNull(activity.getActionBar());
        View confirm = activity.findViewById(R.id.btn_guide_confirm);
        ArrayList<View> instruction = new ArrayList<View>();
        // Collects every view under the root whose text contains the instruction string.
        confirm.getRootView().findViewsWithText(instruction, activity.getString(R.string.guide_setting_window_notify_gte_18_view), View.FIND_VIEWS_WITH_TEXT);
        // Index 0 presumes at least one match. The instruction must be visible and end at or above
        // the confirm button's top.
        assertTrue(instruction.get(0).isShown() && instruction.get(0).getBottom() <= confirm.getTop());
        assertTrue(confirm.isShown() && confirm.getHeight() > 0);
    }

    @Test
    public void fullScreenGuideShowsLayoutAndClosesOnTap() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtils.init(app);
        // Shown with a 1000 ms delay.
        ToastUtils.showFullScreenGuideWindow(R.layout.guide_setting_window_we_chat_disturb, 1000L);
        // Advancing 1100 ms moves past that delay, so the start is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideWindowFullScreenActivity.class.getName(), intent.getComponent().getClassName());

        GuideWindowFullScreenActivity activity = Robolectric.buildActivity(GuideWindowFullScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The box the user taps to close takes the whole screen and tells what to do.
        View box = activity.findViewById(R.id.guide_content_box);
        // The tap box's height must equal the decor view's height.
        assertEquals(activity.getWindow().getDecorView().getHeight(), box.getHeight());
        // The instruction text must lie within the box's visible bounds.
        HostState.assertWordOn(box, activity.getString(R.string.guide_setting_window_we_chat_disturb));
        box.performClick();
        assertTrue(activity.isFinishing());
    }
}
