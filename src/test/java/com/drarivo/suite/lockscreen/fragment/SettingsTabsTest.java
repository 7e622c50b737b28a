/*
 * Robolectric tests cover the Unlock tab's security-type list, the Layout tab's theme list, the
 * More tab's recommended apps and the font list, each hosted through SettingsHomeTabTest.openTab.
 * Rows are built straight from each list's adapter through firstRowChild. When visibility matters,
 * a row is added to the content frame, because a detached view never reports isShown. Tabs that
 * load from the network talk to a TinyServer that answers a fixed JSON body, and whose requests
 * the tests search. SettingsHomeTabTest.await polls until the background load has filled the list.
 */
package com.drarivo.suite.lockscreen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.HostState;
import com.drarivo.suite.lockscreen.activity.SettingDelayLockActivityTest;
import com.drarivo.suite.lockscreen.activity.SettingSecurityStyleDIYColorPhotoActivity;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.garvinex.TinyServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** SettingsActivity's Unlock, Layout and More tabs; the description font list and its cards. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabsTest {

    /** The view of the given id in the first list row holding one (built by the list's own adapter), or null. */
    static View firstRowChild(ListView list, int id) {
        // Each row is built fresh with a null convertView, so the returned view is detached from
        // the list but still has the listeners the adapter set on it. For example, with three rows
        // where only row 2 has the id, rows 0 and 1 yield null and row 2's child is returned. The
        // result is null for an empty adapter or when no row has the id.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // A null row is skipped instead of being dereferenced.
            View child = row == null ? null : row.findViewById(id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void unlockTabOpensTheStyleScreenOfAPickedType() {
        FragmentActivity activity = SettingsHomeTabTest.openTab(SecuritySettingsFragment.newInstance());
        // each type's card shows its own picture
        assertTrue(((ImageView) firstRowChild((ListView) activity.findViewById(R.id.lv_security), R.id.img_picture_left)).getDrawable() instanceof BitmapDrawable);
        // Clicking the first row's left card picks the first type.
        firstRowChild((ListView) activity.findViewById(R.id.lv_security), R.id.view_left).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingSecurityStyleDIYColorPhotoActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra returns its default 0 when the extra is missing, so 4096 shows the picked
        // type was passed on.
        assertEquals(4096, next.getIntExtra("extra_expected_security_type", 0));
    }

    /** Seven types leave the last row's right slot empty; hiding its card hides the slot's picture, mark and tap area. */
    @Test
    public void emptyRightSlotOfTheLastUnlockRowIsHidden() {
        FragmentActivity activity = SettingsHomeTabTest.openTab(SecuritySettingsFragment.newInstance());
        ListView list = (ListView) activity.findViewById(R.id.lv_security);
        // Seven types in rows of two leave the last type row with an empty right slot; the test
        // reads that row at index getCount() - 2.
        View lastRow = list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(lastRow);
        // The row was attached to the content frame above, so isShown depends on its own views'
        // visibility and not on being detached.
        assertTrue(lastRow.findViewById(R.id.view_left).isShown());
        assertFalse(lastRow.findViewById(R.id.view_right).isShown());
        assertFalse(lastRow.findViewById(R.id.img_selected_mask_right).isShown());
    }

    /** With the pattern-visibility row switched off, the lock screen's pattern prompt hides the drawn path. */
    @Test
    public void hiddenPatternRowPutsThePromptInStealthMode() {
        // A stored pattern and security type 1 set up the lock screen prompt the test inspects.
        AppSettings2.setLockPatternPassword("12369");
        AppSettings2.setLockSecurityType(1);
        FragmentActivity activity = SettingsHomeTabTest.openTab(SecuritySettingsFragment.newInstance());
        // One click switches pattern visibility off, as the javadoc describes.
        activity.findViewById(R.id.swh_pattern_visibile).performClick();

        LockScreenController lock = SettingDelayLockActivityTest.swipeOnLockScreen();
        View pattern = lock.getContentView().findViewById(R.id.lock_security_view);
        // inStealthMode is a field of the pattern view, so the test reads it by reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(pattern, "inStealthMode"));
    }

    /** A free theme picked on the Layout tab is stored and the lock process is told to refresh. */
    @Test
    public void layoutTabSelectsAFreeTheme() {
        List<String> calls = new ArrayList<String>();
        HostState.bindKeyguard(calls);
        // Starting from theme 2 lets the click's change to theme 0 be seen.
        AppSettings2.setSelectedLockScreenTheme(2);
        FragmentActivity activity = SettingsHomeTabTest.openTab(LayoutSelectFragment.newInstance());
        View tile = firstRowChild((ListView) activity.findViewById(R.id.list_view), R.id.view_left);
        // the tile the user taps holds its theme's picture and marks
        assertTrue(tile.findViewById(R.id.img_picture_left) != null);
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AppSettings2.getSelectedLockScreenTheme());
        // A single refresh is expected, with no lock or unlock.
        assertEquals("[refresh]", calls.toString());
    }

    /** The More tab lists the server's recommended apps; a link app's button opens its link. */
    @Test
    public void moreTabAsksTheServerForRecommendedApps() throws Exception {
        // The one app has download_priority "link_open", so its button should open link_url and
        // not start a download.
        TinyServer server = new TinyServer("{\"apps\":[{\"id\":3,\"package_name\":\"com.example.notes\",\"title\":\"Notes 2\","
                + "\"link_url\":\"http://127.0.0.1/notes\",\"download_priority\":\"link_open\"}],\"app_store\":[],\"has_next\":0}");
        try {
            FragmentActivity activity = SettingsHomeTabTest.openTab(RecommendationFragment.newInstance());
            // Some fragment must sit in recommendation_frame after the tab opens.
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.recommendation_frame) != null);
            // The request must carry the channel parameter before the list contents are checked.
            SettingsHomeTabTest.await(() -> server.requests.toString().contains("channel=zuimei.lockscreen"));
            // PullToRefreshListView wraps the real ListView, which getRefreshableView returns.
            final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_view)).getRefreshableView();
            // The row's title must show the app's title from the answer; await also covers the
            // time before any row exists.
            SettingsHomeTabTest.await(() -> firstRowChild(list, R.id.txt_title) != null
                    && "Notes 2".equals(((TextView) firstRowChild(list, R.id.txt_title)).getText().toString()));
            firstRowChild(list, R.id.btn_download).performClick();
            // The VIEW intent is started through the application, so it is the application's
            // shadow that records it.
            Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("http://127.0.0.1/notes", open.getDataString());
        } finally {
            // Stopping the server in finally frees it even when an await or assert fails.
            server.stop();
        }
    }

    @Test
    public void fontTabListsServerFonts() throws Exception {
        TinyServer server = new TinyServer("{\"fonts\":[{\"font_key\":\"k1\",\"font_name\":\"One\","
                + "\"download_url\":\"http://127.0.0.1/one.ttf\"}]}");
        try {
            final FontListFragment fragment = FontListFragment.newInstance(FontListFragment.FontCategory.HOT);
            SettingsHomeTabTest.openTab(fragment);
            // fonts is filled only after the background load, so await polls its size.
            SettingsHomeTabTest.await(() -> fragment.fonts.size() == 1);
            assertEquals("One", fragment.fonts.get(0).getFontName());
            // The first request's text is the failure message, so a wrong category id shows what
            // was actually sent.
            assertTrue(server.requests.get(0), server.requests.get(0).contains("cate_id=153"));
            // one font: the row's right card is hidden with its name, info and mark
            ListView list = (ListView) fragment.getView().findViewById(R.id.list_view);
            // Built from the fragment's own adapter, a row for a single font has an empty right
            // slot.
            View row = fragment.fontAdapter.getView(0, null, list);
            ((ViewGroup) fragment.getActivity().findViewById(android.R.id.content)).addView(row);
            assertTrue(row.findViewById(R.id.txt_typeface_left).isShown());
            // The right card is hidden, and with it its name, info and mark.
            assertFalse(row.findViewById(R.id.txt_typeface_right).isShown());
            // The card's name sits clear of its download text
            row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Measuring at an exact 720 px width with unbounded height, then laying out at the
            // measured height, gives the children real bounds. Without this all bounds stay 0 and
            // the check below would pass without testing anything.
            row.layout(0, 0, 720, row.getMeasuredHeight());
            assertTrue(row.findViewById(R.id.txt_typeface_left).getBottom() <= row.findViewById(R.id.txt_info_left).getTop());
        } finally {
            server.stop();
        }
    }
}
