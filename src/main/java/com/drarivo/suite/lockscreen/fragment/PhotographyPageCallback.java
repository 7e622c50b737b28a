/*
 * Handles PhotographyWallpaperFragment's page requests. A failure sets hasMore false and posts an
 * error-state task. A success parses on the fragment's executor, passing this callback, the
 * response and the JSON.
 */
package com.drarivo.suite.lockscreen.fragment;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PhotographyPageCallback implements Callback<JSONObject> {

    final PhotographyWallpaperFragment fragment;
    final int page;
    final boolean isRefresh;

    PhotographyPageCallback(PhotographyWallpaperFragment fragment, int i, boolean flag) {
        super();
        this.fragment = fragment;
        page = i;
        isRefresh = flag;
    }

    public void failure(RetrofitError retrofiterror) {
        fragment.hasMore = false;
        fragment.handler.post(new ShowErrorStateTask(this));
    }

    public void success(JSONObject jsondata, Response response) {
        fragment.executor.execute(new ParseWallpaperResponseTask(this, response, jsondata));
    }
}
