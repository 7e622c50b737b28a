/*
 * Background step of loveWallpaper, run on the executor thread. It builds a token for the
 * logged-in user and checks the local store for an earlier love of this wallpaper by that user. It
 * then either reports ALREADY, or records the love locally, reports SUCCESS and sends the love to
 * the server.
 */
package com.drarivo.suite.lockscreen.logic.lockerNice;

import com.drarivo.suite.lockscreen.model.Token;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.TokenUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class WallpaperLoveTask implements Runnable {

    final LockerWallpaperLoveLogic logic;
    final Wallpaper wallpaper;
    final WallpaperCallbacks.ResultCallback callback;

    WallpaperLoveTask(LockerWallpaperLoveLogic logic, Wallpaper wallpaper, WallpaperCallbacks.ResultCallback callback) {
        this.logic = logic;
        this.wallpaper = wallpaper;
        this.callback = callback;
    }

    @Override
    public void run() {

        Token token = TokenUtils.createTokenForUser(LockerSettings.getLoginUser());

        if (WallpaperDataStore.isImageNiced(wallpaper.getId(), token.getUid())){
            logic.mainHandler.post(new AlreadyLovedNotifier(this));
        }

        else {
            // The local record and the SUCCESS notice come before the upImage call, and both
            // Retrofit callbacks are empty. The caller's result therefore depends only on local
            // state, never on the server's reply.
            WallpaperDataStore.saveNicedImage(wallpaper.getId(), token.getUid());
            logic.mainHandler.post(new LoveSuccessNotifier(this));
            logic.restfulRequest.upImage(wallpaper.getId(), token.getUid(), 0, "nice",
                    token.getTimestamp(), token.getSecr(), true, new Callback<JSONObject>() {
                @Override
                public void success(JSONObject o, Response response) {
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        }
    }
}
