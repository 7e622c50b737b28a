/*
 * Builds the about screen and checks its rows by position in the action-items container. Row 0
 * starts WebViewActivity with the website string in the URL extra. Row 1 starts an intent whose
 * data is a mailto URI built from the email string. The container holds seven rows, and the first
 * two are laid out one below the other.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about page lists its seven rows; the website row opens the site in WebViewActivity, the email row a mail app. */
@RunWith(RobolectricTestRunner.class)
public class AboutZuimeiActivityTest {

    @Test
    public void websiteRowOpensWebView() {
        AboutZuimeiActivity activity = Robolectric.buildActivity(AboutZuimeiActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.view_action_items_container);
        // Rows are found by index, so reordering the container's children changes which row each
        // click hits.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.zuimei_website_url), next.getStringExtra("URL"));

        assertEquals(7, rows.getChildCount());
        // the rows stand one under another, each readable
        assertTrue(rows.getChildAt(0).getBottom() > 0 && rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
        rows.getChildAt(1).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:" + activity.getString(R.string.nice_lock_screen_email), mail.getDataString());
    }
}
