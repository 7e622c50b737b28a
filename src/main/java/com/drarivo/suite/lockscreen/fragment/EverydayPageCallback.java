/*
 * Handles EverydayWallpaperFragment's page requests. A failure stops further paging and posts an
 * error runnable. A success moves parsing onto the fragment's executor.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.garvinex.suite.utils.log.LogUtil;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class EverydayPageCallback implements Callback<JSONObject> {

	final EverydayWallpaperFragment fragment;
	final long pageId;
	final boolean showStatus;
	final boolean isRefresh;

	EverydayPageCallback(EverydayWallpaperFragment fragment,
			long l, boolean flag, boolean flag1) {
		super();
		this.fragment = fragment;
		pageId = l;
		showStatus = flag;
		isRefresh = flag1;
	}

	@Override
	public void failure(RetrofitError retrofiterror) {
		LogUtil.error((new StringBuilder("queryImagesWithEveryday req fail="))
				.append(retrofiterror.getUrl()).toString());
        fragment.hasMore = false;
        fragment.handler.post(new ShowEveryDayErrorRunnable(this));
	}

	@Override
	public void success(JSONObject jsondata, Response response) {
		// This callback travels into the task with the reply, so pageId, showStatus and isRefresh
		// stay reachable there.
		fragment.executor.execute(new WallpaperQueryCallback(this, response, jsondata));
	}
}
