/*
 * Handles the reply to one photography page request for WallpaperPhotographyFragment, with parse
 * type 2. It clears the loading flag, parses and sets hasMore. It then posts a refresh-mode
 * runnable, then a result or error runnable.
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

class PhotographyCallback implements Callback<JSONObject> {

	final WallpaperPhotographyFragment fragment;
	final int page;
	final boolean showProgress;

	PhotographyCallback(
			WallpaperPhotographyFragment wallpaperphotographyfragment, int i,
			boolean flag) {

		super();

		fragment = wallpaperphotographyfragment;
		page = i;
		showProgress = flag;
	}

	@Override
	public void failure(RetrofitError retrofiterror) {

		fragment.loading = false;
		fragment.handler.post(new OnPhotographyFailedRunnable(this));
	}

	@Override
	public void success(JSONObject arg0, Response arg1) {

		LogUtil.error((new StringBuilder(
				"queryImagesWithPhotography req succ=")).append(arg1.getUrl())
				.toString());

		List<Wallpaper> wallpapers = Wallpaper.parsePictures(fragment.getHostContext(), fragment
				.getHostContext().getResources().getDisplayMetrics(), arg0
				.optJSONArray("images"), arg0.optString("base_url"), 2);
		fragment.hasMore = arg0.optBoolean("has_next");
		fragment.loading = false;

		if (fragment.hasMore) {
			fragment.handler.post(new ResetRefreshModeRunnable(this));
		} else {
			fragment.handler.post(new SetRefreshStartModeRunnable(this));
		}

		// A null result from parsePictures posts the error runnable and skips both caching and the
		// page advance.
		if (wallpapers != null) {
			// Page 1 alone refreshes the stored slot-2 list; currentPage then moves on, for
			// example from 1 to 2.
			if (page == 1) {
				WallpaperDataStore.saveWallpaperList(wallpapers, 2);
			}

			fragment.currentPage = page + 1;
			fragment.handler
					.post(new OnPhotographyLoadedRunnable(this, wallpapers));
		} else {
			fragment.handler.post(new OnPhotographyErrorRunnable(this));
		}
	}
}
