package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.garvinex.suite.utils.log.LogUtil;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class WallpaperPhotographyFragment$8 implements Callback<JSONObject> {

	final WallpaperPhotographyFragment owner;
	final int page;
	final boolean refresh;

	WallpaperPhotographyFragment$8(
			WallpaperPhotographyFragment wallpaperphotographyfragment, int i,
			boolean flag) {

		super();

		owner = wallpaperphotographyfragment;
		page = i;
		refresh = flag;
	}

	@Override
	public void failure(RetrofitError retrofiterror) {

		owner.loading = false;
		owner.handler.post(new OnPhotographyFailedRunnable(this));
	}

	@Override
	public void success(JSONObject arg0, Response arg1) {

		LogUtil.error((new StringBuilder(
				"queryImagesWithPhotography req succ=")).append(arg1.getUrl())
				.toString());

		List<Wallpaper> wallpapers = Wallpaper.parsePictures(owner.getActivity(), owner
				.getActivity().getResources().getDisplayMetrics(), arg0
				.optJSONArray("images"), arg0.optString("base_url"), 2);
		owner.hasMore = arg0.optBoolean("has_next");
		owner.loading = false;

		if (owner.hasMore) {
			owner.handler.post(new ResetRefreshModeRunnable(this));
		} else {
			owner.handler.post(new SetRefreshStartModeRunnable(this));
		}

		if (wallpapers != null) {
			if (page == 1) {
				WallpaperDataStore.saveWallpaperList(wallpapers, 2);
			}

			owner.currentPage = page + 1;
			owner.handler
					.post(new OnPhotographyLoadedRunnable(this, wallpapers));
		} else {
			owner.handler.post(new OnPhotographyErrorRunnable(this));
		}
	}
}
