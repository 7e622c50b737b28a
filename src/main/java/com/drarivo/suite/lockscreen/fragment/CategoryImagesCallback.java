/*
 * Handles the response to one page request for a wallpaper category of
 * SettingsWallpaperCategoryFragment. It writes the fragment's loading, paging and more-to-load
 * fields and posts every view update as a task on the fragment's handler.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.CancelableCallback;
import com.garvinex.suite.utils.log.LogUtil;

import java.util.List;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

class CategoryImagesCallback extends CancelableCallback<JSONObject> {

	final SettingsWallpaperCategoryFragment fragment;
	final int page;
	final boolean showEmptyView;

	CategoryImagesCallback(
			SettingsWallpaperCategoryFragment fragment,
			int i, boolean flag) {

		super();

		this.fragment = fragment;
		page = i;
		showEmptyView = flag;
	}

	@Override
	public void success(JSONObject arg0, Response arg1) {
		// Cleared before the cancel check, so a canceled request still releases the loading flag
		// for the next request.
		fragment.isLoading = false;
        if (isCanceled()) {
            return;
        }
        LogUtil.error("queryImagesByCategory req succ=" + arg1.getUrl());

        List<Wallpaper> wallpapers = Wallpaper.parsePictures(fragment.getAppContext(), fragment.getResources().getDisplayMetrics(), arg0.optJSONArray("images"), arg0.optString("base_url"), 3);
        // A missing has_next reads as false, which posts the pull-from-start-only task.
        fragment.canLoadMore = arg0.optBoolean("has_next");
        if(fragment.canLoadMore){
            fragment.handler.post(new EnableBothModeTask(this));
        } else {
            fragment.handler.post(new EnablePullFromStartTask(this));
        }
        if(wallpapers != null){
            // The page counter advances only when parsing gave a list: a successful load of page 2
            // sets it to 3. A null result posts the error task and keeps the counter.
            fragment.currentPage = page + 1;
            fragment.handler.post(new ShowLoadedImagesTask(this, wallpapers));
        } else {
            fragment.handler.post(new ShowQueryErrorTask(this));
        }
	}

	@Override
	public void failure(RetrofitError retrofiterror) {
		// As in success, the flag is reset first so a canceled failure does not block later loads.
		fragment.isLoading = false;
        if (isCanceled()) {
            return;
        }
        fragment.handler.post(new ShowLoadErrorTask(this));
	}

}
