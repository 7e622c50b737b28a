/*
 * Handles a wallpaper list reply for WallpaperViewController. It stops the refresh indicator when
 * one was shown, then parses the images against base_url and the display metrics and saves them.
 * When updateUi is set, it also posts a page update. A date of 0 marks a fetch of the newest
 * wallpapers, and only such a fetch updates the stored latest wallpaper date.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class WallpaperListCallback implements Callback<JSONObject> {

    final WallpaperViewController owner;

    final boolean showLoading;

    final long date;

    final boolean updateUi;

    WallpaperListCallback(final WallpaperViewController controller, final boolean showLoading,
                          final long date, final boolean updateUi) {
        owner = controller;
        this.showLoading = showLoading;
        this.date = date;
        this.updateUi = updateUi;
    }

    @Override
    public void success(final JSONObject jsonObject, final Response response) {
        if (showLoading) {
            owner.refreshLayout.post(new OuterStopRefreshRunnable(WallpaperListCallback.this));
        }

        final List<Wallpaper> wallpapers =
                Wallpaper.parsePictures(owner.getContext(),
                        owner.getContext().getResources().getDisplayMetrics(),
                        jsonObject.optJSONArray("images"), jsonObject.optString("base_url"), 0);
        // A null or empty list saves nothing and leaves the page as is; the refresh indicator
        // still stops above.
        if (wallpapers != null && wallpapers.size() > 0) {
            // Remember the publish date of the newest wallpaper.
            if (date == 0) {
                // Index 0 is taken as the newest, so the order of images in the reply decides the
                // stored date.
                AppSettings.setLastedWallpaperDate(wallpapers.get(0).getPublishDate());
            }
            WallpaperDataStore.saveWallpaperList(wallpapers, 0);

            if (updateUi) {
                owner.getHandler().post(new WallpaperPageUpdateRunnable(WallpaperListCallback.this, wallpapers));
            }
        }
    }

    @Override
    public void failure(final RetrofitError retrofitError) {
        // On failure a fallback runnable stops the indicator instead; nothing is saved and the
        // page is not updated.
        if (showLoading) {
            owner.refreshLayout.post(new StopRefreshFallbackRunnable(WallpaperListCallback.this));
        }
    }
}
