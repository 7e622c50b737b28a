/*
 * Appends one page of server descriptions to the controller's list. It records has_next, advances
 * the page counter, adds the parsed descs and notifies the adapter. Pull-to-refresh is disabled
 * once no further page exists.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DescriptionListCallback implements Callback<JSONObject> {
    final DescriptionModifyViewController owner;

    DescriptionListCallback(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void success(final JSONObject jsonObject, final Response response) {
        owner.hasMore = jsonObject.optBoolean("has_next");
        // Only a success advances page; a failure just ends the refresh indicator and leaves the
        // list and counter unchanged.
        owner.page++;

        final ArrayList<WallpaperDescription> descriptions = WallpaperDescription.parse(jsonObject.optJSONArray("descs"));
        owner.descriptions.addAll(descriptions);

        owner.descriptionAdapter.notifyDataSetChanged();

        owner.listView.onRefreshComplete();
        if (!owner.hasMore) {
            owner.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // Saving runs on the executor, and only for a wallpaper with a positive id.
        if (owner.wallpaper.getId() > 0) {
            owner.executor.execute(new SaveDescriptionRunnable(DescriptionListCallback.this));
        }
    }

    @Override
    public void failure(final RetrofitError retrofitError) {
        owner.listView.onRefreshComplete();
    }
}
