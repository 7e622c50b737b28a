/*
 * Turns one page of the hot-list JSON response into wallpapers and updates the fragment. The
 * paging flags are written directly. The view work is posted to the handler in order: first the
 * list or the error, then the pull mode.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

import org.json.JSONObject;

class ParseResponseRunnable implements Runnable {
    final HotContributePageCallback callback;
    final JSONObject response;

    ParseResponseRunnable(HotContributePageCallback c, JSONObject o) {
        this.callback = c;
        this.response = o;
    }

    @Override
    public void run() {
        List<Wallpaper> list = Wallpaper.parsePictures(callback.fragment.getHostContext(),
                callback.fragment.getHostContext().getResources().getDisplayMetrics(),
                response.optJSONArray("images"),
                response.optString("base_url"),
                1);
        // A missing has_next reads as false, which disables pulls further down.
        callback.fragment.hasMore = response.optBoolean("has_next");
        callback.fragment.loading = false;
        if (list != null) {
            // Only the first page is written to WallpaperDataStore; later pages live only in the
            // adapter.
            if(callback.page == 1) {
                WallpaperDataStore.saveWallpaperList(list, 1);
            }
            // selectedTab becomes the next page to request, e.g. 3 after page 2. It is not
            // advanced when parsing returned null.
            callback.fragment.selectedTab = callback.page + 1;
            callback.fragment.handler.post(new ShowWallpapersRunnable2(this, list));
        } else {
            callback.fragment.handler.post(new ShowLoadErrorRunnable(this));
        }
        // The mode is set after every response, including failed parses.
        if (callback.fragment.hasMore) {
            callback.fragment.handler.post(new EnablePullUpRunnable(this));
        } else {
            callback.fragment.handler.post(new DisablePullRunnable2(this));
        }
    }
}
