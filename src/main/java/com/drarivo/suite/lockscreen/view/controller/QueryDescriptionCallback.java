/*
 * Stores the descriptions returned by a query for one wallpaper. The descs array is parsed and
 * saved under the id of the wallpaper held by the owning QueryWallpaperDescriptionTask, without
 * any UI change.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class QueryDescriptionCallback implements Callback<JSONObject> {

    final QueryWallpaperDescriptionTask owner;

    QueryDescriptionCallback(final QueryWallpaperDescriptionTask task) {
        owner = task;
    }

    @Override
    public void success(final JSONObject jsonObject, final Response response) {
        final ArrayList<WallpaperDescription> descriptions = WallpaperDescription.parse(jsonObject.optJSONArray("descs"));
        WallpaperDataStore.saveWallpaperDescriptions(descriptions, owner.wallpaper.getId());
    }

    /**
     * Failures leave the stored descriptions as they were.
     */
    @Override
    public void failure(final RetrofitError retrofitError) {
        // ignored
    }
}
