/*
 * Checks the daily-app card three ways: built from a fresh state, built from a cached one-app
 * list, and tapped on the lock screen's news panel. The card hands its finished view to a callback
 * that stores it in the one-slot array built, and await polls that slot while draining the main
 * looper so asynchronous loading can finish. shows then searches the returned view tree for a
 * piece of text.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.logic.niceapp.NiceAppDownloadSkipper;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.model.lockernews.NiceAppModel;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.LockerNewsController;
import com.drarivo.suite.lockscreen.view.controller.WebViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The daily-app card builds from the bundled data when nothing is cached, and acts on a tap. */
@RunWith(RobolectricTestRunner.class)
public class NewsCardsTest {
    /**
     * A one-element array lets the lambdas assign the result while the captured reference stays
     * effectively final; JUnit makes a new instance per test, so each test starts with null here.
     */
    final View[] built = new View[1];

    View await() throws Exception {
        // At most 50 rounds of 100 ms, so about 5 s; if nothing arrives it returns null, and
        // shows(null, ...) is false, so the assertion fails instead of throwing.
        for (int i = 0; i < 50 && built[0] == null; i++) {
            Thread.sleep(100);
            // Runs the tasks queued on the main looper, so callbacks posted there by the card's
            // loading code get a chance to run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return built[0];
    }

    /**
     * Depth-first search; a match is a substring, so "Why Tides is worth a try." satisfies "is
     * worth a try.".
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void dailyAppCardShowsAnAppDigest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new NiceAppProductCard(context).loadCards(view -> built[0] = view);
        assertTrue(shows(await(), "is worth a try."));
    }

    /** A cached list of one app, newer than the last publish date, shows that app. */
    @Test
    public void dailyAppCardShowsTheOnlyCachedApp() throws Exception {
        // One app whose recommended date is one day after the publish date stored on the next
        // line.
        AppSettings2.setLockerNewsNiceAppCacheList("{\"apps\": [{\"id\": 303, \"sub_title\": \"Tides\", \"digest\": \"Why Tides is worth a try.\", \"package_name\": \"com.example.tides\", \"web_url\": \"http://vendor.example/page/niceapp3.html\", \"recommended_date\": \"2016-01-04\"}]}");
        AppSettings2.setLockerNewsLatestPubDate("2016-01-03");
        new NiceAppProductCard(RuntimeEnvironment.getApplication()).loadCards(view -> built[0] = view);
        assertTrue(shows(await(), "Why Tides is worth a try."));
    }

    /** A tap on the panel's daily-app card opens the app's page and queues the app's download. */
    @Test
    public void dailyAppCardTapOpensItsPage() throws Exception {
        LockerSettings.setSelectedWallpaper(new Wallpaper());
        NiceLockApplication app = LockProcess.showLockScreen();
        app.getLockStateManager().getContentView().findViewById(R.id.btn_locker_news).performClick();
        LockerNewsController news = (LockerNewsController) app.getLockStateManager().getViews()
                .get(LockerNewsController.class.getName());
        // Read by reflection, so renaming that private field breaks this test only at run time.
        ViewGroup box = ReflectionHelpers.getField(news, "niceAppBox");
        // Nothing in this test fills the slot, so each await below runs its full 5 s of polling
        // and serves only to drain the looper.
        built[0] = null;
        // Up to 50 such waits, until the panel has added its card.
        for (int i = 0; i < 50 && box.getChildCount() == 0; i++) {
            await();
        }
        Thread.sleep(600);
        box.getChildAt(0).performClick();
        // Gives the tap's follow-up work another 5 s of looper draining before the page is
        // checked.
        await();
        BaseViewController page = app.getLockStateManager().getViews().get(WebViewController.class.getName());
        assertTrue(page.isShowing());
        // The card's tag holds its app model; its web URL must equal the last URL the page's
        // private webView field loaded.
        assertEquals(((NiceAppModel) box.getChildAt(0).getTag()).getWebUrl(),
                shadowOf((WebView) ReflectionHelpers.getField(page, "webView")).getLastLoadedUrl());
        // A stored download entry for the app's package URL shows the tap queued the download.
        assertNotNull(new NiceAppDownloadSkipper(app).getDownloadInfo("http://vendor.example/apk/niceapp"));
    }
}
