package com.drarivo.suite.lockscreen.view.lockerNews.product;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** K5, K6: the daily-app card and the ad card build from the bundled data when nothing is cached. */
@RunWith(RobolectricTestRunner.class)
public class NewsCardsTest {
    final View[] built = new View[1];

    View await() throws Exception {
        for (int i = 0; i < 50 && built[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return built[0];
    }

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

    @Test
    public void adCardFallsBackToTheBundledAd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new AdProduct(context).loadContent(view -> built[0] = view);
        assertTrue(shows(await(), "Notes"));
    }
}
