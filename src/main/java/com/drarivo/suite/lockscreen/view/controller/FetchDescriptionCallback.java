/*
 * Caches the descriptions fetched for one wallpaper. The descs array in the reply is parsed and
 * saved under the id of the wallpaper held by the owning WallpaperDescriptionFetchRunnable, with
 * no UI change.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class FetchDescriptionCallback implements Callback<JSONObject> {

    final WallpaperDescriptionFetchRunnable owner;

    FetchDescriptionCallback(final WallpaperDescriptionFetchRunnable fetcher) {
        owner = fetcher;
    }

    @Override
    public void success(final JSONObject jsonObject, final Response response) {
        final ArrayList<WallpaperDescription> descriptions = WallpaperDescription.parse(jsonObject.optJSONArray("descs"));
        WallpaperDataStore.saveWallpaperDescriptions(descriptions, owner.wallpaper.getId());
    }

    /**
     * Failures are dropped: nothing is stored and no retry is made here.
     */
    @Override
    public void failure(final RetrofitError retrofitError) {
        // ignored
    }
}
