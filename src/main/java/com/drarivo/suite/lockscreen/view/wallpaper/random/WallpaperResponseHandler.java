/*
 * Handles the answer to a random-wallpaper request: when not canceled, a failure posts a
 * ControllerRunnable to the controller's handler two seconds later, and a success hands the JSON
 * with this handler to a ParseRunnable on the controller's executor.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.restful.CancelableCallback;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback of the first batch of random wallpapers requested by startLoading; requestParam is its
 * isFirstInit flag.
 */
class WallpaperResponseHandler extends CancelableCallback<JSONObject> {

    final WallpaperRandomContentViewController viewController;
    final boolean requestParam;

    WallpaperResponseHandler(WallpaperRandomContentViewController viewController, boolean requestParam) {
        this.viewController = viewController;
        this.requestParam = requestParam;
    }

    @Override
    public void failure(RetrofitError error) {
        // After cancel, neither path posts work, so the controller gets nothing further.
        if (!isCanceled()) {
            viewController.getMyHandler().postDelayed(new ControllerRunnable(this), 2000L);
        }
    }

    @Override
    public void success(JSONObject jsonObject, Response response) {
        if (!isCanceled()) {
            viewController.executor.execute(new ParseRunnable(this, jsonObject));
        }
    }
}
