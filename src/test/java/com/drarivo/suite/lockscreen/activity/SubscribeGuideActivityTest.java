/*
 * Robolectric tests of the tag subscription screens, run against a local TinyServer that returns
 * two tags, ids 5 and 6. Each test waits until the first-level RecyclerView adapter holds both
 * tags before it acts. To save a choice, the test presses subscribe and then skip on the login
 * dialog, and reads the stored tags back through AppSettings. Each server is stopped in finally,
 * so a failing assertion does not leave it running.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.garvinex.TinyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first-run subscription lists the server's tags; confirm, then skip on the login dialog, stores the picked tags and opens the guide.
 * Opened again from the wallpaper tab, it starts from the stored tags.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeGuideActivityTest {

    @Test
    public void pickedTagIsStoredAndLeadsToPermissionGuide() throws Exception {
        TinyServer server = new TinyServer("{\"base_url\":\"\",\"tags\":[{\"id\":5,\"name\":\"Sea\"},{\"id\":6,\"name\":\"Sky\"}]}");
        try {
            SubscribeGuideActivity activity = Robolectric.buildActivity(SubscribeGuideActivity.class).setup().get();
            RecyclerView firstLevel = (RecyclerView) activity.findViewById(R.id.recycle_view_first_level_tag);
            // The tag list loads asynchronously, so the test blocks until the adapter reports both
            // tags.
            TinyServer.await(() -> firstLevel.getAdapter().getItemCount() == 2);
            // Measuring and laying out the list at 400 by 400 pixels creates the row views, so a
            // view holder exists for position 1.
            firstLevel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            firstLevel.layout(0, 0, 400, 400);
            // Position 1 is the Sky tag, id 6, which is why the stored value below is "[6]".
            firstLevel.findViewHolderForAdapterPosition(1).itemView.performClick();

            activity.findViewById(R.id.btn_subscribe).performClick();
            Dialog login = ShadowDialog.getLatestDialog();
            assertTrue(login.isShowing());
            // Idling runs pending main-thread work, so the dialog's image words are in place
            // before they are checked.
            shadowOf(Looper.getMainLooper()).idle();
            HostState.assertWordOn(login.findViewById(R.id.login_with_qq_img), activity.getString(R.string.login_with_qq_img));
            HostState.assertWordOn(login.findViewById(R.id.login_with_sina_img), activity.getString(R.string.login_with_sina_img));
            login.findViewById(R.id.btn_skip).performClick();

            // Read where the wallpaper alarm reads it.
            assertEquals("[6]", AppSettings.getSubscribeTags());
            // Started intents are read one by one until the guide's intent appears; if none
            // appears, next ends as null and assertNotNull fails.
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && !GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(next);
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** The first-level list is as tall as its tags and shows them over the scrolling background. */
    @Test
    public void tagListShowsTheServersTags() throws Exception {
        TinyServer server = new TinyServer("{\"base_url\":\"\",\"tags\":[{\"id\":5,\"name\":\"Sea\"},{\"id\":6,\"name\":\"Sky\"}]}");
        try {
            SubscribeGuideActivity activity = Robolectric.buildActivity(SubscribeGuideActivity.class).setup().get();
            RecyclerView firstLevel = (RecyclerView) activity.findViewById(R.id.recycle_view_first_level_tag);
            TinyServer.await(() -> firstLevel.getAdapter().getItemCount() == 2);
            shadowOf(Looper.getMainLooper()).idle();
            // One row is a tag's height plus the list spacing, both read from dimension resources,
            // so two tags make the list exactly 2 * row tall.
            int row = activity.getResources().getDimensionPixelSize(R.dimen.first_level_recycler_tag_height)
                    + activity.getResources().getDimensionPixelSize(R.dimen.first_level_recycler_view_space);
            assertEquals(2 * row, firstLevel.getHeight());
            // Child 1 is the second tag, Sky.
            assertEquals("Sky", ((TextView) firstLevel.getChildAt(1)).getText().toString());
            assertTrue(firstLevel.getChildAt(1).isShown());
        } finally {
            server.stop();
        }
    }

    @Test
    public void reopenedFromWallpaperTabKeepsStoredTags() throws Exception {
        // The tags are stored before the screen opens, and no tag is clicked, so subscribe
        // followed by skip must leave "[6]" in place.
        AppSettings2.setSubscribeTags("[6]");
        TinyServer server = new TinyServer("{\"base_url\":\"\",\"tags\":[{\"id\":5,\"name\":\"Sea\"},{\"id\":6,\"name\":\"Sky\"}]}");
        try {
            SubscribeSettingActivity activity = Robolectric.buildActivity(SubscribeSettingActivity.class).setup().get();
            RecyclerView firstLevel = (RecyclerView) activity.findViewById(R.id.recycle_view_first_level_tag);
            TinyServer.await(() -> firstLevel.getAdapter().getItemCount() == 2);
            activity.findViewById(R.id.btn_subscribe).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_skip).performClick();
            assertEquals("[6]", AppSettings.getSubscribeTags());
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }
}
