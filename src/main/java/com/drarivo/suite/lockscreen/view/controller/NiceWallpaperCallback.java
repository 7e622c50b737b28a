/*
 * Receives the reply to the NiceWallpaperTask request. For a non-null body, a success checks with
 * DiggedParser.isDigged, but takes no action on the result, and a failure is not handled.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.parser.DiggedParser;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class NiceWallpaperCallback implements Callback<JSONObject> {
    final NiceWallpaperTask owner;

    NiceWallpaperCallback(final NiceWallpaperTask task) {
        owner = task;
    }

    @Override
    public void success(final JSONObject jsonObject, final Response response) {
        if (jsonObject != null && DiggedParser.isDigged(jsonObject)) {
        }
    }

    @Override
    public void failure(final RetrofitError retrofitError) {

    }
}
