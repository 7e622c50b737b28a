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

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.db.WallpaperDbManager;
import com.drarivo.suite.lockscreen.logic.ad.SplashAdManager;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.model.lockernews.ZhiHuModel;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;
import com.drarivo.suite.lockscreen.view.controller.LockerNewsController;
import com.drarivo.suite.lockscreen.view.lockerNews.product.WxAdProduct;
import com.drarivo.suite.lockscreen.view.lockerNews.product.ZhiHuProduct;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** K2, K4, K7: news cards fed by the local server. */
@RunWith(RobolectricTestRunner.class)
public class LockerNewsServerCardsTest {
    static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServers.start();
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void clearServer() {
        System.clearProperty("lockscreen.server");
    }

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

    /** K2: the news panel's wallpaper card shows an everyday wallpaper; a tap sets it on the lock screen and unlocks. */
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
        card.performClick();

        LockScreenViewController screen = (LockScreenViewController) app.getLockStateManager().getViews()
                .get(LockScreenViewController.class.getName());
        assertTrue(await(() -> app.getLockStateManager().getState() == LockScreenController.LockState2.UNLOCKED));
        assertEquals(wallpaper.getId(), ((Wallpaper) ReflectionHelpers.getField(screen, "currentWallpaper")).getId());
    }

    /** K4: tapping a Zhihu card whose story failed loads the story again; the card takes its question title. */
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

    /** K7: the WeChat ad card fetches the ads; the next card shows one, and a tap opens its page. */
    @Test
    public void wxAdCardOpensAFetchedAd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
        View[] built = new View[1];
        new WxAdProduct(context).showAd(view -> built[0] = view);
        assertTrue(await(() -> built[0] != null && LockerSettings.getNewListWxAd().contains("weather")));
        // The same fetch caches the splash ads of app_open (O1).
        assertTrue(await(() -> SplashAdManager.pickRandomSplashAd(context) != null));

        built[0] = null;
        new WxAdProduct(context).showAd(view -> built[0] = view);
        assertTrue(await(() -> built[0] != null));
        built[0].performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1:" + port + "/page/weather.html", opened.getDataString());
    }
}
