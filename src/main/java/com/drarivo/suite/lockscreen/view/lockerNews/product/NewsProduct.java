/*
 * Supplies the joke card for the locker news feed. Jokes are cached in AppSettings2 as a JSON list
 * with a read position and a valid flag. readJokeContent moves one joke forward per call, falls
 * back to a bundled asset, and signals when a new query is due; queryJokes sends that query to the
 * server. Tapping the card fades out the news container and shows the joke in a JokeViewController
 * popup.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.garvinex.suite.utils.network.NetworkChecker;
import com.garvinex.suite.utils.io.StreamUtils;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.controller.JokeViewController;
import com.drarivo.suite.lockscreen.view.lockerNews.b.NewsContainer;
import com.drarivo.suite.lockscreen.view.lockerNews.a.NewsOverlayController;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsProduct extends BaseWallpaperView {

    String jokeContent;
    private final RestfulRequest restfulRequest = RestAdapterFactory.createRestAdapter(getContext(), "http://server.example").create(RestfulRequest.class);
    NewsContainer container;
    /**
     * Card width in pixels. It uses the same formula as AdProduct.computeAdWidth and is applied by
     * JokeLoadTask as the card's layout width.
     */
    int cardWidth;
    private NewsOverlayController overlayController;

    public NewsProduct(Context context) {
        super(context);
        cardWidth = (int) ((DisplayUtils.getScreenWidth(getContext()) - (context.getResources().getDimensionPixelOffset(R.dimen.locker_news_card_divider) + context.getResources().getDimensionPixelOffset(R.dimen.locker_news_card_margin) * 2)) * 0.46385542f);
    }

    public void refresh() {
        NewsProduct.queryJokes(getContext());
    }

    /**
     * Without a network, it marks the cache invalid so the next read asks for a refresh. Otherwise
     * it requests 20 random jokes, which JokeQueryCallback handles.
     */
    public static void queryJokes(Context context) {
        if (!NetworkChecker.isNetworkAvailable(context)) {
            AppSettings2.setLockerNewsJokeCacheState(false);
        } else {
            RestfulRequest restfulRequest = RestAdapterFactory.createRestAdapter(context, "http://server.example").create(RestfulRequest.class);
            restfulRequest.queryJokeByRandom(20, new JokeQueryCallback());
        }
    }

    /**
     * Returns the joke text and the refresh flag as a string. On any Throwable, such as a missing
     * jokes array, the text stays empty and the flag keeps the value reached so far.
     */
    public static String[] readJokeContent(Context context) {
        String content = "";
        boolean shouldRefresh = false;
        try {
            String fileData = AppSettings2.getLockerNewsJokeCacheList();
            // With no cached list, the bundled default jokes are read and a refresh is always
            // requested.
            if (TextUtils.isEmpty(fileData)) {
                shouldRefresh = true;
                fileData = StreamUtils.readString(context.getAssets().open("lockerNews/joke_default_data.json"), "utf-8");
                shouldRefresh = true;
            } else {
                shouldRefresh = false;
            }

            if (!shouldRefresh &&
                    !AppSettings2.isLockerNewsJokeCacheState()) {
                shouldRefresh = true;
            }
            int jokeCurrentOrder = AppSettings2.getLockerNewsJokeCacheOrder();
            JSONObject object = new JSONObject(fileData);
            JSONArray array = object.optJSONArray("jokes");
            int length = array.length();
            // Reaching the last joke also requests a refresh. For example, with 5 jokes and a
            // stored position of 4, joke 4 is returned and 5 is stored, so the next call wraps
            // around to joke 0.
            if (!shouldRefresh &&
                    jokeCurrentOrder == length - 1) {
                shouldRefresh = true;
            }

            if (jokeCurrentOrder >= length) {
                jokeCurrentOrder = 0;
            }
            JSONObject joke = array.optJSONObject(jokeCurrentOrder);
            // Stores the position after the one just read, so each call moves exactly one joke
            // forward.
            AppSettings2.setLockerNewsJokeCacheOrder(++jokeCurrentOrder);
            content = joke.optString("content");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return new String[]{content, String.valueOf(shouldRefresh)};
    }

    public void loadContent(final ViewCallback callback) {
        new JokeLoadTask(this, callback).execute();
    }


    public JokeViewController createController(LockScreenHost host) {
        return new JokeViewController(host);
    }

    /**
     * Acts only when the container view's alpha is at least 0.99, so taps while it is faded are
     * ignored. The container fades out over 260 ms while the popup is built from the container's
     * host. The action callback is not used.
     */
    public void onActionClicked(View view, ActionCallback callback) {
        MobclickAgent.onEvent(getContext(), "LockerNewsClickJoke");
        if (container != null
                && container.getView().getAlpha() >= 0.99f) {
            ViewAnimations.fadeOut(container.getView(), 260, null);
            final JokeViewController controller = createController(container.getModel());
            controller.showPopup(new ProductPanelListener(this, controller));
            controller.show();
        }
    }

    public void dismissOverlay() {
        if (this.overlayController != null) {
            this.overlayController.dismiss();
        }
    }

    public void setContainer(NewsContainer container) {
        this.container = container;
    }
}
