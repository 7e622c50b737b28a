/*
 * Handles a successful wallpaper query. It parses the JSON images array into wallpapers, records
 * the has_next flag and clears the fragment's loading flag, then either caches and shows the
 * wallpapers or shows an error. Every view change is posted through the fragment's handler as one
 * of the small runnables. The pull mode is set last: pull-from-end while more pages exist, and
 * disabled otherwise.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.client.Response;

class WallpaperQueryCallback implements Runnable {
    final EverydayPageCallback owner;
    final Response response;
    final JSONObject json;

    WallpaperQueryCallback(EverydayPageCallback owner, Response response, JSONObject json) {
        this.owner = owner;
        this.response = response;
        this.json = json;
    }


    @Override
    public void run() {
        LogUtil.error("queryImagesWithEveryday req succ=" + response.getUrl());
        LogUtil.error("queryImagesWithEveryday jObj=" + json.toString());

        JSONArray images = json.optJSONArray("images");

        List<Wallpaper> wallpapers = Wallpaper.parsePictures(owner.fragment.getHostContext(), owner.fragment.getHostContext().getResources().getDisplayMetrics(), images, json.optString("base_url"), 0);
        owner.fragment.hasMore = json.optBoolean("has_next");
        // This is cleared before the result is checked, so an empty result also lets the scroll
        // listener request again.
        owner.fragment.loading = false;
        if (wallpapers != null && wallpapers.size() > 0) {
            LogUtil.error("response succ==" + response.getUrl() + "," + wallpapers.size());
            // Only non-empty results are saved to the cache.
            WallpaperDataStore.saveWallpaperList(wallpapers, 0);
            owner.fragment.handler.post(new ApplyWallpapersRunnable(this, wallpapers));

        } else {
            owner.fragment.handler.post(new ShowRequestErrorRunnable(this));
        }
        if (owner.fragment.hasMore) {
            owner.fragment.handler.post(new EnablePullToEndRunnable(this));
        } else {
            owner.fragment.handler.post(new DisablePullRunnable(this));
        }

    }
}
