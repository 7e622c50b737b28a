package com.drarivo.suite.lockscreen.fragment;

import com.garvinex.suite.utils.log.LogUtil;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SettingsWallpaperEveryDayFragment$8 implements Callback<JSONObject> {

	final SettingsWallpaperEveryDayFragment owner;
	final long time;
	final boolean refresh;
	final boolean useCache;

	SettingsWallpaperEveryDayFragment$8(SettingsWallpaperEveryDayFragment settingswallpapereverydayfragment,
			long l, boolean flag, boolean flag1) {
		super();
		owner = settingswallpapereverydayfragment;
		time = l;
		refresh = flag;
		useCache = flag1;
	}

	@Override
	public void failure(RetrofitError retrofiterror) {
		LogUtil.error((new StringBuilder("queryImagesWithEveryday req fail="))
				.append(retrofiterror.getUrl()).toString());
        owner.hasMore = false;
        owner.handler.post(new ShowEveryDayErrorRunnable(this));
	}

	@Override
	public void success(JSONObject jsondata, Response response) {
		owner.executor.execute(new WallpaperQueryCallback(this, response, jsondata));
	}
}
