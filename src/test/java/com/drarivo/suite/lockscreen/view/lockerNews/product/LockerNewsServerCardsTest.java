package com.drarivo.suite.lockscreen.view.lockerNews.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.db.WallpaperDbManager;
import com.drarivo.suite.lockscreen.logic.ad.SplashAdManager;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.model.lockernews.ZhiHuModel;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;
import com.drarivo.suite.lockscreen.view.controller.LockerNewsController;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** News cards fed by the local server. */
@RunWith(RobolectricTestRunner.class)
public class LockerNewsServerCardsTest extends LocalServers.ForEachTest {

    static boolean await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return done.getAsBoolean();
    }

    static String get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + port + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** With nothing fetched the ad card shows its bundled ad, whose app a tap downloads from this machine's server. */
    @Test
    public void adCardFallsBackToTheBundledAd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        View[] built = new View[1];
        new AdProduct(context).loadContent(view -> built[0] = view);
        assertTrue(await(() -> built[0] != null && NewsCardsTest.shows(built[0], "Notes")));
        Thread.sleep(600);
        built[0].performClick();
        ZMDownloadManager downloads = new ZMDownloadManager(context, context.getContentResolver(), context.getPackageName());
        assertTrue(await(() -> downloads.findDownloadInfo("http://127.0.0.1:" + port + "/apk/1.apk") != null));
    }

    /** The news panel's wallpaper card shows an everyday wallpaper; a tap sets it on the lock screen and unlocks. */
    @Test
    public void wallpaperCardSetsItsWallpaper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
        // A new process: no singletons of an earlier test's lock screen.
        ReflectionHelpers.setStaticField(BatteryReceiver.class, "registered", false);
        ReflectionHelpers.setStaticField(WallpaperDbManager.class, "instance", null);
        // The everyday list last received from the server, which the start seeds the database from.
        SharedPrefs.getInstance(context).putString("cached_wallpaper_data", get("/wallpaper/category/1/?page_size=30"));
        NiceLockApplication app = LockProcess.showLockScreen();
        assertTrue(await(() -> !WallpaperDataStore.loadEveryDayWallpapers(0, 100).isEmpty()));

        app.getLockStateManager().getContentView().findViewById(R.id.btn_locker_news).performClick();
        LockerNewsController news = (LockerNewsController) app.getLockStateManager().getViews()
                .get(LockerNewsController.class.getName());
        ViewGroup box = ReflectionHelpers.getField(news, "wallpaperBox");
        // The thumbnail has come from the server (a tap while it loads does nothing).
        assertTrue(await(() -> box.getChildCount() > 0
                && box.getChildAt(0).findViewById(R.id.locker_wallpaper_progress).getVisibility() == View.GONE));
        View card = box.getChildAt(0);
        Wallpaper wallpaper = (Wallpaper) card.getTag();
        // a tap within 300 ms of the news button's tap counts as a double tap and is dropped
        Thread.sleep(400);
        card.performClick();

        LockScreenViewController screen = (LockScreenViewController) app.getLockStateManager().getViews()
                .get(LockScreenViewController.class.getName());
        assertTrue(await(() -> app.getLockStateManager().getState() == LockScreenController.LockState2.UNLOCKED));
        assertEquals(wallpaper.getId(), ((Wallpaper) ReflectionHelpers.getField(screen, "currentWallpaper")).getId());
    }

    /** Before any list is received, the wallpaper card shows a bundled wallpaper, its image loaded from the server. */
    @Test
    public void wallpaperCardLoadsABundledWallpaperFromTheServer() throws Exception {
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
        ReflectionHelpers.setStaticField(BatteryReceiver.class, "registered", false);
        ReflectionHelpers.setStaticField(WallpaperDbManager.class, "instance", null);
        NiceLockApplication app = LockProcess.showLockScreen();
        assertTrue(await(() -> !WallpaperDataStore.loadEveryDayWallpapers(0, 100).isEmpty()));

        app.getLockStateManager().getContentView().findViewById(R.id.btn_locker_news).performClick();
        LockerNewsController news = (LockerNewsController) app.getLockStateManager().getViews()
                .get(LockerNewsController.class.getName());
        ViewGroup box = ReflectionHelpers.getField(news, "wallpaperBox");
        assertTrue(await(() -> box.getChildCount() > 0
                && ((ImageView) box.getChildAt(0).findViewById(R.id.locker_wallpaper_img)).getDrawable() != null));
        assertTrue(((Wallpaper) box.getChildAt(0).getTag()).getImageUrl().startsWith("http://127.0.0.1:" + port + "/img/"));
    }

    /** Tapping a Zhihu card whose story failed loads the story again; the card takes its question title. */
    @Test
    public void zhiHuCardReloadsItsStory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ZhiHuProduct product = new ZhiHuProduct(context);
        FrameLayout card = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setId(R.id.locker_news_joke_content);
        ImageView spinner = new ImageView(context);
        spinner.setId(R.id.image_spinner);
        card.addView(title);
        card.addView(spinner);
        ZhiHuModel story = new ZhiHuModel();
        story.setId(9001);
        story.setHtmlBody("failure");
        card.setTag(story);

        product.onCardClick(card, null);
        assertTrue(await(() -> !"failure".equals(story.getHtmlBody())));
        assertTrue(story.getHtmlBody().contains("因为宇宙有年龄"));
        assertEquals("为什么夜空是黑的？", title.getText().toString());
    }

    /** The WeChat ad card fetches the ads; the panel's next card shows one, and a tap opens its page. */
    @Test
    public void wxAdCardOpensAFetchedAd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
        View[] built = new View[1];
        // The panel keeps one product for every card it shows.
        WxAdProduct product = new WxAdProduct(context);
        product.showAd(view -> built[0] = view);
        assertTrue(await(() -> built[0] != null && LockerSettings.getNewListWxAd().contains("weather")));
        // The same fetch caches the splash ads of app_open.
        assertTrue(await(() -> SplashAdManager.pickRandomSplashAd(context) != null));

        built[0] = null;
        product.showAd(view -> built[0] = view);
        assertTrue(await(() -> built[0] != null));
        built[0].performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1:" + port + "/page/weather.html", opened.getDataString());
    }

    /** The values of a field in the items of a server list, e.g. the "content" of /api/jokes/random/'s "jokes". */
    static Set<String> served(String path, String list, String field) throws Exception {
        JSONArray items = new JSONObject(get(path)).getJSONArray(list);
        Set<String> values = new HashSet<>();
        for (int i = 0; i < items.length(); i++) {
            values.add(items.getJSONObject(i).getString(field));
        }
        return values;
    }

    /** The joke card's first load fetches the server's jokes; the next card shows one of them. */
    @Test
    public void jokeCardShowsAServerJoke() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
        View[] built = new View[1];
        new NewsProduct(context).loadContent(view -> built[0] = view);
        assertTrue(await(() -> !AppSettings2.getLockerNewsJokeCacheList().isEmpty()));
        built[0] = null;
        new NewsProduct(context).loadContent(view -> built[0] = view);
        assertTrue(await(() -> built[0] != null));
        String joke = ((TextView) built[0].findViewById(R.id.locker_news_joke_content)).getText().toString();
        assertTrue(joke, served("/api/jokes/random/?page_size=1000", "jokes", "content").contains(joke));
    }

    /** The daily-app card's first load fetches the server's daily apps; the next card shows one of them. */
    @Test
    public void dailyAppCardShowsAServerApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
        View[] built = new View[1];
        new NiceAppProductCard(context).loadCards(view -> built[0] = view);
        assertTrue(await(() -> !AppSettings2.getLockerNewsNiceAppCacheList().isEmpty()));
        built[0] = null;
        new NiceAppProductCard(context).loadCards(view -> built[0] = view);
        assertTrue(await(() -> built[0] != null));
        String digest = ((TextView) built[0].findViewById(R.id.locker_news_nice_app_content)).getText().toString();
        assertTrue(digest, served("/api/apps/app/daily4locker/?page_size=20", "apps", "digest").contains(digest));
    }
}
