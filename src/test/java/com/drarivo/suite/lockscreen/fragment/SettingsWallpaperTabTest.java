/*
 * Robolectric tests drive the Wallpaper tab: a ViewPager whose four pages are the categories,
 * every day, hot and photography, the tab's daily-change and Wi-Fi-only switches, the own-image
 * link, and the category detail screen it opens. @Before starts a TinyServer that answers PAGE and
 * opens the tab through SettingsHomeTabTest.openTab, and @After stops the server. page() switches
 * the pager and waits until that page's adapter has rows. Tests tap cards and rows built from the
 * page adapters, then check AppSettings, AppSettings2, WallpaperDataStore, the server's requests
 * or the started activities.
 */
package com.drarivo.suite.lockscreen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.CustomWallpaperActivity;
import com.drarivo.suite.lockscreen.activity.SettingsWallpaperCategoryDetailActivity;
import com.drarivo.suite.lockscreen.adapter.WallpaperPagerAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.garvinex.TinyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** SettingsActivity's Wallpaper tab, its four pages and their apply and like actions. */
@RunWith(RobolectricTestRunner.class)
public class SettingsWallpaperTabTest {

    /**
     * One canned body with one tag (id 3) and one image (id 11) answers every request in these
     * tests; those ids show up later in stored settings and in request paths such as /tag/3/ and
     * /wallpaper/11/dig/.
     */
    static final String PAGE = "{\"base_url\":\"http://127.0.0.1/img/\",\"has_next\":false,"
            + "\"tags\":[{\"id\":3,\"name\":\"Sky\",\"en_name\":\"Sky\",\"cover\":\"c.jpg\"}],"
            + "\"images\":[{\"id\":11,\"image_url\":\"w.jpg\",\"description\":\"d\",\"up_times\":2,"
            + "\"pub_time\":\"2026-12-16\",\"publish_at\":1}]}";

    TinyServer server;
    FragmentActivity activity;
    SettingsWallpaperEveryDayFragment tab;
    ViewPager pager;

    @Before
    public void open() throws Exception {
        // The server starts before the tab, so the tab's first loads reach it.
        server = new TinyServer(PAGE);
        tab = SettingsWallpaperEveryDayFragment.newInstance();
        activity = SettingsHomeTabTest.openTab(tab);
        pager = (ViewPager) activity.findViewById(R.id.view_pager);
    }

    @After
    public void stop() {
        server.stop();
    }

    private BaseWallpaperListFragment page(int position) throws Exception {
        // Without smooth scrolling the pager creates the page at once; the same position in the
        // tab's adapter gives that page, e.g. 2 gives the hot page.
        pager.setCurrentItem(position, false);
        final BaseWallpaperListFragment page = (BaseWallpaperListFragment) tab.wallpaperAdapter.getItem(position);
        // Waits until the page's adapter exists and holds a row, so callers can read item 0.
        SettingsHomeTabTest.await(() -> page.adapter != null && page.adapter.getCount() > 0);
        return page;
    }

    @Test
    public void tabShowsFourPagesAndStoresAutoChange() throws Exception {
        // The pager's four pages may appear only after the tab's setup work, so the count is
        // awaited first.
        SettingsHomeTabTest.await(() -> pager.getAdapter().getCount() == 4);
        assertTrue(pager.getAdapter() instanceof WallpaperPagerAdapter);
        boolean before = AppSettings2.isAutoChangeWallpaperOnOff();
        tab.getView().findViewById(R.id.swh_change_wallpaper_daily).performClick();
        // The click flips the flag, and the test expects AppSettings to read the same value that
        // AppSettings2 held before the click, only flipped.
        assertEquals(!before, AppSettings.isAutoChangeWallpaperOn());
    }

    /** The pages fill the tab under its floating header, a row of the server's wallpapers shows, tabs and title are readable. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pagesShowUnderTheHeaderWithWordedTabs() throws Exception {
        SettingsHomeTabTest.await(() -> pager.getAdapter().getCount() == 4);
        final ListView list = page(1).listView;
        // Waits until a row past the header views is on screen, which means a wallpaper from the
        // server is showing.
        SettingsHomeTabTest.await(() -> list.getLastVisiblePosition() >= list.getHeaderViewsCount());
        // The fixed 360x640 dp xhdpi screen from @Config gives the views real heights; the pages
        // must be taller than the header floating over them.
        assertTrue(pager.getHeight() > activity.findViewById(R.id.floating_header).getHeight());
        assertEquals("Every day", ((TextView) activity.findViewById(R.id.wallpaper_content_header_every_day_text)).getText().toString());
        assertSame(activity.findViewById(R.id.view_header), activity.findViewById(R.id.txt_title).getParent());
    }

    /** With the daemon running, switching daily change on arms its change-wallpaper alarm. */
    @Test
    public void autoChangeOnArmsTheDaemonsAlarm() {
        AppSettings.setLockScreenOn(false);
        // The daemon is created directly and its binder is registered for DaemonService bind
        // intents, so the tab's bind reaches this instance and its alarm goes to this service's
        // AlarmManager.
        DaemonService daemon = Robolectric.buildService(DaemonService.class).create().get();
        Intent bind = new Intent(activity, DaemonService.class);
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), daemon.onBind(bind));
        Switch daily = (Switch) tab.getView().findViewById(R.id.swh_change_wallpaper_daily);
        // Unchecking first makes the click turn daily change on, whatever was stored before.
        daily.setChecked(false);
        daily.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlarmManager alarms = (AlarmManager) daemon.getSystemService(Context.ALARM_SERVICE);
        // The shadow unwraps the PendingIntent to get the Intent it was built from.
        PendingIntent fired = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals("com.drarivo.suite.lockscreen.action_change_wallpaper", shadowOf(fired).getSavedIntent().getAction());

        // the Wi-Fi-only row, now enabled, flips the flag the change-wallpaper receiver reads
        boolean wifiOnly = AppSettings.isAutoChangeWallpaperOnlyOnWifi();
        View row = tab.getView().findViewById(R.id.box_change_wallpaper_daily_wifi_only_txt);
        // The row gets a raw tap: a down, then an up 10 ms later at (1,1), which goes through its
        // touch handling.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(!wifiOnly, AppSettings.isAutoChangeWallpaperOnlyOnWifi());
    }

    @Test
    public void categoryTapOpensThatCategorysWallpapers() throws Exception {
        SettingsHomeTabTest.await(() -> pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(0, false);
        final WallpaperCategoryFragment page = (WallpaperCategoryFragment) tab.wallpaperAdapter.getItem(0);
        // Waits for both the list and its first category cell, which comes from PAGE's tag.
        SettingsHomeTabTest.await(() -> page.listView != null
                && SettingsTabsTest.firstRowChild(page.listView, R.id.category_rippleview1) != null);

        // A tapped category opens its own list of wallpapers
        SettingsTabsTest.firstRowChild(page.listView, R.id.category_rippleview1).performClick();
        // 400 ms of looper time lets any delayed work after the tap run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The detail activity is built from the intent the tap started, so it gets the extras the
        // tap set.
        SettingsWallpaperCategoryDetailActivity activity =
                Robolectric.buildActivity(SettingsWallpaperCategoryDetailActivity.class, detail).setup().get();
        final SettingsWallpaperCategoryFragment list =
                (SettingsWallpaperCategoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        SettingsHomeTabTest.await(() -> list.adapter.getCount() > 0);
        // The path holds tag 3, PAGE's tag id; the request list is the failure message.
        assertTrue(server.requests.toString(), server.requests.toString().contains("/wallpaper/category/1/tag/3/list/"));
        // the category's list fills the screen below its title
        assertTrue(list.refreshListView.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
    }

    @Test
    public void everydayHotAndPhotographyPagesListServerImages() throws Exception {
        SettingsHomeTabTest.await(() -> pager.getAdapter().getCount() == 4);
        // everyday answers from the provider's copy of the last answer when it is today's
        assertEquals(11, ((Wallpaper) page(1).adapter.getItem(0)).getId());
        // The hot and photography pages also list PAGE's image 11.
        assertEquals(11, ((Wallpaper) page(2).adapter.getItem(0)).getId());
        assertEquals(11, ((Wallpaper) page(3).adapter.getItem(0)).getId());
        // Both photo lists must also have been requested from the server.
        SettingsHomeTabTest.await(() -> server.requests.toString().contains("/photo/userpicture/list/")
                && server.requests.toString().contains("/photo/photography/list/"));
    }

    @Test
    public void tappingAHotCardAppliesTheWallpaper() throws Exception {
        // A null list gives a keyguard stub that records nothing; only the binding is needed here.
        SettingsHomeTabTest.bindKeyguard(null);
        SettingsHomeTabTest.await(() -> pager.getAdapter().getCount() == 4);
        BaseWallpaperListFragment hot = page(2);
        Wallpaper wallpaper = (Wallpaper) hot.adapter.getItem(0);
        // An 8x8 bitmap is stored under the wallpaper's original image URL, so the image the card
        // applies is already in the cache.
        ImageCache.saveOriginBitmap(RuntimeEnvironment.getApplication(), wallpaper.getOriginImageUrl(),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The card is built fresh from the adapter, with a FrameLayout as its parent that is used
        // only for this call.
        View card = hot.adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // 600 ms of real time gives the card's background work time to finish before the tap.
        Thread.sleep(600);
        card.findViewById(R.id.grid_content_box).performClick();
        // Applying finishes asynchronously; the selected wallpaper must end up stored as id 11.
        SettingsHomeTabTest.await(() -> AppSettings2.getSelectedWallpaper() != null
                && AppSettings2.getSelectedWallpaper().getId() == 11);
    }

    @Test
    public void likingAnEverydayRowPostsTheDigAndStoresIt() throws Exception {
        // A logged-in user with uid 9 is stored, so the like is tied to that user.
        AppSettings.saveLoginUserInfo("{\"uid\":9}");
        SettingsHomeTabTest.await(() -> pager.getAdapter().getCount() == 4);
        BaseWallpaperListFragment everyday = page(1);
        View row = everyday.adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        Thread.sleep(600);
        row.findViewById(R.id.num_box).performClick();
        // The like goes out as a POST to image 11's dig path; after that WallpaperDataStore must
        // record image 11 as liked by user 9.
        SettingsHomeTabTest.await(() -> server.requests.toString().contains("POST /wallpaper/11/dig/"));
        assertTrue(WallpaperDataStore.isImageNiced(11, 9));
    }

    @Test
    public void ownImageLinkPicksFromGalleryAndOpensTheEditor() throws Exception {
        View link = tab.getView().findViewById(R.id.box_custom_wallpaper_txt);
        link.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The same raw down and up pair as the Wi-Fi row taps the link through its touch handling.
        link.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The picked image goes to the wallpaper editor
        Uri picked = Uri.parse("content://media/external/images/media/5");
        // RESULT_OK with the picked content URI as its data is what the tab reads to start the
        // editor.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomWallpaperActivity.class.getName(), editor.getComponent().getClassName());
        // The editor must receive the picked URI as is, in extra_uri.
        assertEquals(picked, editor.getParcelableExtra("extra_uri"));
    }
}
