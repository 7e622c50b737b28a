/*
 * Retrofit callback for the description query of a QueryDescriptionsRunnable; the runnable's
 * wallpaper supplies the id the parsed list is saved under.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stores the previewed wallpaper's descriptions under its id. Failures keep what was stored.
 */
class LoadDescriptionCallback implements Callback<JSONObject> {
    final QueryDescriptionsRunnable task;

    LoadDescriptionCallback(QueryDescriptionsRunnable task) {
        this.task = task;
    }

    @Override
    public void success(JSONObject json, Response response) {
        // optJSONArray returns null when "descs" is absent or not an array, and that null is
        // passed on to WallpaperDescription.parse.
        WallpaperDataStore.saveWallpaperDescriptions(WallpaperDescription.parse(json.optJSONArray("descs")), task.wallpaper.getId());
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
