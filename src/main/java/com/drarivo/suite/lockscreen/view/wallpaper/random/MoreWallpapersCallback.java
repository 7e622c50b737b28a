package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.restful.CancelableCallback;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback of a further batch of random wallpapers requested while the cards are shown. Failures
 * are dropped without a message.
 */
class MoreWallpapersCallback extends CancelableCallback<JSONObject> {

    final WallpaperRandomContentViewController viewController;

    MoreWallpapersCallback(WallpaperRandomContentViewController viewController) {
        this.viewController = viewController;
    }

    @Override
    public void failure(RetrofitError error) {
    }

    @Override
    public void success(JSONObject jsonObject, Response response) {
        if (!isCanceled()) {
            viewController.executor.execute(new LoadPicturesTask(this, jsonObject));
        }
    }
}
