/*
 * Handles the reply to one every-day page request for WallpaperEveryDayFragment. Both outcomes
 * clear the fragment's loading flag. A success parses the images, sets hasMore from has_next and
 * caches the list. Each outcome then posts its runnables on the fragment's handler.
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

class EverydayLoadCallback implements Callback<JSONObject> {

	final WallpaperEveryDayFragment fragment;
	/**
	 * offset, showProgress and initialLoad are kept for the posted runnables; this class never
	 * reads them itself.
	 */
	final long offset;
	final boolean showProgress;
	final boolean initialLoad;

	EverydayLoadCallback(WallpaperEveryDayFragment wallpapereverydayfragment, long l,
			boolean flag, boolean flag1) {
		super();
		fragment = wallpapereverydayfragment;
		offset = l;
		showProgress = flag;
		initialLoad = flag1;
	}

	@Override
	public void failure(RetrofitError retrofiterror) {
		LogUtil.error((new StringBuilder("queryImagesWithEveryday req fail="))
				.append(retrofiterror.getUrl()).toString());
		fragment.loading = false;
		fragment.handler.post(new EverydayFailureRunnable(this));
	}

	@Override
	public void success(JSONObject arg0, Response arg1) {

		LogUtil.error((new StringBuilder("queryImagesWithEveryday req succ="))
				.append(arg1.getUrl()).toString());

		// The trailing 0 is also the slot passed to saveWallpaperList below; the hot-contribute
		// and photography callbacks use 1 and 2.
		List wallpapers = Wallpaper.parsePictures(fragment.getHostContext(), fragment
				.getHostContext().getResources().getDisplayMetrics(), arg0
				.optJSONArray("images"), arg0.optString("base_url"), 0);
		fragment.hasMore = arg0.optBoolean("has_next");
		fragment.loading = false;

		// One refresh runnable is posted per reply, picked by has_next; optBoolean makes a missing
		// key count as false.
		if (fragment.hasMore) {
			fragment.handler.post(new EverydayEnableRefreshRunnable(this));
		} else {
			fragment.handler.post(new EverydayDisableRefreshRunnable(this));
		}

		if (wallpapers != null) {

			LogUtil.error((new StringBuilder("response succ=="))
					.append(arg1.getUrl()).append(",")
					.append(wallpapers.size()).toString());

			// Every successful page is written to slot 0, while the hot-contribute and photography
			// callbacks save only page 1.
			WallpaperDataStore.saveWallpaperList(wallpapers, 0);

			fragment.handler.post(new EverydayResultRunnable(this, wallpapers));
		} else {
			fragment.handler.post(new EverydayErrorRunnable(this));
		}
	}
}
