package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.garvinex.suite.utils.log.LogUtil;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class WallpaperEveryDayFragment$8 implements Callback<JSONObject> {

	final WallpaperEveryDayFragment owner;
	final long time;
	final boolean refresh;
	final boolean useCache;

	WallpaperEveryDayFragment$8(WallpaperEveryDayFragment wallpapereverydayfragment, long l,
			boolean flag, boolean flag1) {
		super();
		owner = wallpapereverydayfragment;
		time = l;
		refresh = flag;
		useCache = flag1;
	}

	@Override
	public void failure(RetrofitError retrofiterror) {
		LogUtil.error((new StringBuilder("queryImagesWithEveryday req fail="))
				.append(retrofiterror.getUrl()).toString());
		owner.loading = false;
		owner.handler.post(new PhotographyFailedRunnable(this));
	}

	@Override
	public void success(JSONObject arg0, Response arg1) {

		LogUtil.error((new StringBuilder("queryImagesWithEveryday req succ="))
				.append(arg1.getUrl()).toString());

		List wallpapers = Wallpaper.parsePictures(owner.getActivity(), owner
				.getActivity().getResources().getDisplayMetrics(), arg0
				.optJSONArray("images"), arg0.optString("base_url"), 0);
		owner.hasMore = arg0.optBoolean("has_next");
		owner.loading = false;

		if (owner.hasMore) {
			owner.handler.post(new PhotographyResetRefreshRunnable(this));
		} else {
			owner.handler.post(new PhotographySetRefreshRunnable(this));
		}

		if (wallpapers != null) {

			LogUtil.error((new StringBuilder("response succ=="))
					.append(arg1.getUrl()).append(",")
					.append(wallpapers.size()).toString());

			WallpaperDataStore.saveWallpaperList(wallpapers, 0);

			owner.handler.post(new PhotographyLoadedRunnable(this, wallpapers));
		} else {
			owner.handler.post(new PhotographyEmptyRunnable(this));
		}
	}
}
