/*
 * Starts from the About screen and clicks the first row of its action items container. It captures
 * the Intent that click started and builds WebViewActivity from that same intent, so whatever
 * About put in the extras drives the page. The decor view is then measured at 720 by 1280 px,
 * which is the configured 360 by 640 dp at xhdpi's scale of 2. The test checks the visible texts
 * in the bar, where the bar and content sit, and that the back button closes the activity.
 */
package com.drarivo.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.AboutZuimeiActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About's website row opens the site under one bar holding its back button and title, filling the rest of the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebViewActivityTest {

    @Test
    public void pageFillsTheScreenUnderItsTitledBar() {
        AboutZuimeiActivity about = Robolectric.buildActivity(AboutZuimeiActivity.class).setup().get();
        ((ViewGroup) about.findViewById(R.id.view_action_items_container)).getChildAt(0).performClick();
        // Robolectric does not launch the started activity; getNextStartedActivity only hands back
        // the Intent, or null if the click started nothing.
        Intent intent = shadowOf(about).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);

        List<String> shown = new ArrayList<>();
        collectShownTexts(activity.findViewById(R.id.action_bar), shown);
        // Exactly two visible texts are expected, in child order: the back label, then the website
        // title. Any other visible TextView inside the bar would fail this.
        assertEquals(List.of(activity.getString(R.string.img_back), activity.getString(R.string.zuimei_website_title)), shown);
        View bar = activity.findViewById(R.id.action_bar);
        View content = activity.findViewById(R.id.content_container);
        int[] barAt = new int[2], contentAt = new int[2];
        bar.getLocationInWindow(barAt);
        content.getLocationInWindow(contentAt);
        // Window y of 0 means the bar sits at the very top.
        assertEquals(0, barAt[1]);
        // Content starts at or below the bar's bottom edge, so the two never overlap.
        assertTrue(contentAt[1] >= barAt[1] + bar.getHeight());
        // Content's bottom edge reaches the full 1280 px height, so the page fills the rest of the
        // screen.
        assertEquals(1280, contentAt[1] + content.getHeight());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first walk that stops at any view that is INVISIBLE or GONE, since nothing under a
     * hidden parent is shown. Buttons are TextViews, so their labels are collected too.
     */
    private static void collectShownTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
