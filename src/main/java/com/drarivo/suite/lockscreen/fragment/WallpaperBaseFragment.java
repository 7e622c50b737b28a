/*
 * Shared base for wallpaper screens. It likes wallpapers and loads full-size wallpaper images,
 * running the slow work on one serial executor and posting results to callers with getHandler(). A
 * like first makes sure a user is logged in. It then marks the wallpaper locally, reports to the
 * caller and sends the like to the server, and a server success queues SubmitLikeTask on the same
 * executor. Image loading keys off lastImageUrl, which is recorded when a download starts and
 * cleared when there is no network and in onDestroy. api and lastImageUrl are ready only after
 * initData.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.text.TextUtils;

import com.garvinex.suite.utils.network.NetworkChecker;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Token;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.TokenUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;
import com.drarivo.suite.lockscreen.view.custom.LoginDialog;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class WallpaperBaseFragment extends ActionBarFragment {
    protected RestfulRequest api;
    // At most one worker runs tasks in order, and it ends once the queue is empty.
    protected Executor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Empty means no image load is recorded; it is set to the origin URL when a download starts.
     */
    protected String lastImageUrl;

    @Override
    protected void initData() {
        api = RestAdapterFactory.createRestAdapter(getAppContext()).create(RestfulRequest.class);
        lastImageUrl = "";
    }

    /**
     * Without a login, the like runs only from onLoginSucceeded, because the background success
     * hook does nothing; if login never succeeds, no like is made.
     */
    protected void checkLoginAndLike(final Wallpaper wallpaper, final WallpaperCallbacks.ResultCallback callback) {
        if (!AppSettings2.isLoggedIn()) {
            LoginDialog dialog = new LoginDialog(this.getActivity(), LoginDialog.TipType.ImageUp, new LoginDialog.LoginCallback() {
                @Override
                public void onLoginSucceededInBackground() {

                }

                @Override
                public void onLoginSucceeded() {
                    likeWallpaper(wallpaper, callback);
                }
            });
            dialog.show();
        } else {
            likeWallpaper(wallpaper, callback);
        }
    }

    private void likeWallpaper(final Wallpaper wallpaper, final WallpaperCallbacks.ResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread. The token supplies the user id, and the timestamp
                // and secret sent with the request.
                final Token token = TokenUtils.createTokenForUser(AppSettings2.getLoginUser());
                // A wallpaper already marked for this user only reports ALREADY and sends nothing
                // to the server.
                if (WallpaperDataStore.isImageNiced(wallpaper.getId(), token.getUid())) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResult(WallpaperCallbacks.ResultCallback.ResultStatus.ALREADY);
                            }
                        }
                    });
                } else {
                    // The local mark and the SUCCESS report come before the server answers, so a
                    // failed request still leaves the wallpaper marked; only a server success adds
                    // it to the liked list.
                    WallpaperDataStore.saveNicedImage(wallpaper.getId(), token.getUid());
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResult(WallpaperCallbacks.ResultCallback.ResultStatus.SUCCESS);
                            }
                        }
                    });
                    api.upImage(wallpaper.getId(), token.getUid(), 0, "nice", token.getTimestamp(), token.getSecr(), true, new Callback<JSONObject>() {
                        @Override
                        public void success(JSONObject s, Response response) {
                            submitLike(wallpaper);
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }
            }
        });
    }

    /**
     * There are three cases. If nothing is recorded, a download starts. If a different URL is
     * recorded, the callback completes at once without loading. If the same URL is recorded,
     * nothing happens and the callback is never called.
     */
    protected void loadWallpaperImage(final Wallpaper wallpaper, final WallpaperCallbacks.VoidCallback callback) {
        if (TextUtils.isEmpty(lastImageUrl)) {
            downloadWallpaperImage(wallpaper, callback);
        } else if (!lastImageUrl.equals(wallpaper.getOriginImageUrl())) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    private void downloadWallpaperImage(final Wallpaper wallpaper, final WallpaperCallbacks.VoidCallback callback) {
        final String imageUrl = wallpaper.getOriginImageUrl();
        // Recorded before branching, so a second call for this URL while the load runs takes the
        // do-nothing case above.
        lastImageUrl = imageUrl;

        if (ImageCache.hasOriginImage(getAppContext(), imageUrl)) {
            // A cached original is read on the executor instead of the calling thread.
            executor.execute(new WallpaperLoadTask(this, imageUrl, wallpaper, callback));
        } else if (!NetworkChecker.isNetworkAvailable(getAppContext())) {
            ToastUtils.showToast(R.string.no_network);
            // Cleared so the next call tries the download again instead of finishing early.
            lastImageUrl = "";
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            WallpaperDownloader downloader = new WallpaperDownloader();
            downloader.download(getAppContext(), imageUrl, new WallpaperLoadCallback(this, imageUrl, wallpaper, callback));
        }
    }

    final void postWallpaperImage(final Wallpaper wallpaper, final WallpaperCallbacks.VoidCallback callback) {
        // Moves the success step onto the thread behind getHandler().
        getHandler().post(new SetWallpaperSuccessTask(this, wallpaper, callback));
    }

    /**
     * Fetches the descriptions of the applied wallpaper into the local store.
     */
    void queryWallpaperDescriptions(Wallpaper wallpaper) {
        executor.execute(new QueryWallpaperDescriptionsTask(this, wallpaper));
    }

    private void submitLike(final Wallpaper wallpaper) {
        // Queued on the same single-worker executor, so it runs after any tasks already waiting
        // there.
        executor.execute(new SubmitLikeTask(this, wallpaper));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the next load starts from the empty case.
        lastImageUrl = "";
    }
}
