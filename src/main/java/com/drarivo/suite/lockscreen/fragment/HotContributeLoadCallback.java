/*
 * Handles the reply to one hot-contribute page request for WallpaperHotContributeFragment. Both
 * outcomes clear the fragment's loading flag. A success parses the images with type 1 and sets
 * hasMore from has_next. It then posts a refresh runnable and a result or error runnable on the
 * fragment's handler.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.garvinex.suite.utils.log.LogUtil;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class HotContributeLoadCallback implements Callback<JSONObject> {


    final WallpaperHotContributeFragment fragment;
    /**
     * page is the page this request asked for; a successful parse advances the fragment's
     * currentPage to page + 1.
     */
    final int page;
    final boolean showProgress;

    HotContributeLoadCallback(WallpaperHotContributeFragment wallpaperhotcontributefragment, int i, boolean flag) {
        super();
        fragment = wallpaperhotcontributefragment;
        page = i;
        showProgress = flag;
    }

    public void failure(RetrofitError retrofiterror) {
        fragment.loading = false;
        fragment.handler.post(new HotContributeFailureRunnable(this));
    }

    public void success(JSONObject jsondata, Response response) {
        LogUtil.error((new StringBuilder("queryImagesWithHotContribute req succ=")).append(response.getUrl()).toString());

        List<Wallpaper> wallpapers = Wallpaper.parsePictures(fragment.getHostContext(), fragment.getHostContext().getResources().getDisplayMetrics(),
                jsondata.optJSONArray("images"), jsondata.optString("base_url"), 1);
        fragment.hasMore = jsondata.optBoolean("has_next");
        fragment.loading = false;

        if (fragment.hasMore) {
            fragment.handler.post(new HotContributeEnableRefreshRunnable(this));
        } else {
            fragment.handler.post(new HotContributeDisableRefreshRunnable(this));
        }

        if (wallpapers != null) {
            // Only the first page replaces the cached slot-1 list, so later pages leave the stored
            // copy as it was.
            if (page == 1) {
                WallpaperDataStore.saveWallpaperList(wallpapers, 1);
            }

            // Example: a reply for page 2 sets currentPage to 3. A null parse result skips this
            // and leaves currentPage unchanged.
            fragment.currentPage = page + 1;
            fragment.handler.post(new HotContributeResultRunnable(this, wallpapers));
        } else {
            fragment.handler.post(new HotContributeErrorRunnable(this));
        }
    }
}
