/*
 * Exercises the font settings screen against a server whose address comes from the
 * lockscreen.server system property. clearServer removes that property after every test. The list
 * helper finds a tab's ListView by matching each fragment's "extra_category" argument. The rows
 * helper counts only data rows. idleUntilListed alternates real sleeps for background loading with
 * main-looper time until a row appears. The tests cover a failed load retried by a tap on the
 * empty view, a HOT font downloaded by a tap and then shown under DOWNLOADED, and the footer
 * button's font manager download.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.FontListFragment;
import com.xinmei365.fontsdk.FontCenter;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A font of the HOT tab, listed by the server, downloads on a tap and then shows in the DOWNLOADED tab; the
 * footer button downloads the font manager from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FontDownloadTest {

    /**
     * Clearing the property after each test keeps one test's server address from reaching the
     * next.
     */
    @After
    public void clearServer() {
        System.clearProperty("lockscreen.server");
    }

    /**
     * Compares the category by identity, which works for enum constants. Returns null when no
     * fragment matches, and every fragment held must carry arguments.
     */
    private static ListView list(SettingDescriptionTypefaceActivity activity, FontListFragment.FontCategory category) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getSerializable("extra_category") == category) {
                return (ListView) fragment.getView().findViewById(R.id.list_view);
            }
        }
        return null;
    }

    /**
     * The adapter's count includes header and footer views. For example, 1 header, 3 fonts and 1
     * footer give 5 - 1 - 1 = 3 rows.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Up to 100 rounds, each sleeping 50 ms of real time and advancing the main looper clock by
     * 100 ms. It returns quietly when rounds run out, so callers assert the count themselves.
     */
    private static void idleUntilListed(ListView list) throws Exception {
        for (int i = 0; i < 100 && rows(list) < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void failedListLoadsAgainOnTap() throws Exception {
        // The first load is aimed at a loopback address where this test expects no server, so the
        // HOT list's load fails.
        System.setProperty("lockscreen.server", "http://127.0.0.1:9");
        SettingDescriptionTypefaceActivity activity = Robolectric.buildActivity(SettingDescriptionTypefaceActivity.class).setup().get();
        ListView hot = list(activity, FontListFragment.FontCategory.HOT);
        // The HOT list's empty view shows the failure text and also takes the retry tap.
        TextView empty = (TextView) hot.getEmptyView();
        String failure = activity.getString(R.string.load_failure);
        // Polls up to 100 times, 50 ms apart, running main-thread work each time, until the
        // failure text appears.
        for (int i = 0; i < 100 && !failure.equals(empty.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(failure, empty.getText().toString());

        // The property is switched before the tap, so the retry reads the new address.
        // LocalServers.start() supplies the port.
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + LocalServers.start());
        empty.performClick();
        idleUntilListed(hot);
        // After the retry, the HOT tab holds exactly one font row.
        assertEquals(1, rows(hot));
    }

    @Test
    public void hotFontDownloadsOnTap() throws Exception {
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + LocalServers.start());
        SettingDescriptionTypefaceActivity activity = Robolectric.buildActivity(SettingDescriptionTypefaceActivity.class).setup().get();
        ListView hot = list(activity, FontListFragment.FontCategory.HOT);
        idleUntilListed(hot);
        // The position equal to the header count is the first data row. Passing a null convertView
        // builds a fresh row.
        View row = hot.getAdapter().getView(hot.getHeaderViewsCount(), null, hot);
        // The first listed font sits in the left slot of the row.
        assertEquals("DejaVu Sans", ((TextView) row.findViewById(R.id.txt_typeface_left)).getText().toString());

        // Tapping the left card starts the download. Its info text switches to the click-to-use
        // string when the download is done, which the loop below waits for.
        row.findViewById(R.id.card_left).performClick();
        TextView info = (TextView) row.findViewById(R.id.txt_info_left);
        String use = activity.getString(R.string.click_to_use);
        for (int i = 0; i < 100 && !use.equals(info.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(use, info.getText().toString());
        // The downloaded font must exist as a non-empty file named dejavu_sans under "fonts" in
        // FontCenter.
        assertTrue(FontCenter.getInstance().file("fonts", "dejavu_sans").length() > 0);

        // The DOWNLOADED tab now lists it after the system font.
        ListView downloaded = list(activity, FontListFragment.FontCategory.DOWNLOADED);
        // The first data row of the DOWNLOADED list, where the font takes the right slot.
        View downloadedRow = downloaded.getAdapter().getView(downloaded.getHeaderViewsCount(), null, downloaded);
        assertEquals("DejaVu Sans", ((TextView) downloadedRow.findViewById(R.id.txt_typeface_right)).getText().toString());
    }

    @Test
    public void fontManagerButtonDownloadsItFromTheServer() throws Exception {
        // Starts the local server and points the app at it before the activity is built.
        String server = "http://127.0.0.1:" + LocalServers.start();
        System.setProperty("lockscreen.server", server);
        Application app = RuntimeEnvironment.getApplication();
        // Clears services recorded as started earlier, so older starts do not stay in the list.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(SettingDescriptionTypefaceActivity.class).setup().get().findViewById(R.id.btn_download_font_manager).performClick();
        // The path where the server is expected to serve the font manager APK.
        String url = server + "/newwfs/support/FontManager_sdk8d8e8cf8f9fdd472.apk";
        LocalServers.assertDownloaded(url);
    }
}
