package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.CancelableCallback;
import com.garvinex.suite.utils.log.LogUtil;

import java.util.List;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

class SettingsWallpaperCategoryDetailFragment$11 extends CancelableCallback<JSONObject> {

	final SettingsWallpaperCategoryDetailFragment owner;
	final int page;
	final boolean refresh;

	SettingsWallpaperCategoryDetailFragment$11(
			SettingsWallpaperCategoryDetailFragment settingswallpapercategorydetailfragment,
			int i, boolean flag) {

		super();

		owner = settingswallpapercategorydetailfragment;
		page = i;
		refresh = flag;
	}

	@Override
	public void success(JSONObject arg0, Response arg1) {
		owner.isLoading = false;
        if (isCanceled()) {
            return;
        }
        LogUtil.error("queryImagesByCategory req succ=" + arg1.getUrl());

        List<Wallpaper> wallpapers = Wallpaper.parsePictures(owner.getAppContext(), owner.getResources().getDisplayMetrics(), arg0.optJSONArray("images"), arg0.optString("base_url"), 3);
        owner.canLoadMore = arg0.optBoolean("has_next");
        if(owner.canLoadMore){
            owner.handler3.post(new EnableBothModeTask(this));
        } else {
            owner.handler3.post(new EnablePullFromStartTask(this));
        }
        if(wallpapers != null){
            owner.currentPage = page + 1;
            owner.handler3.post(new ShowLoadedImagesTask(this, wallpapers));
        } else {
            owner.handler3.post(new ShowQueryErrorTask(this));
        }
	}

	@Override
	public void failure(RetrofitError retrofiterror) {
		owner.isLoading = false;
        if (isCanceled()) {
            return;
        }
        owner.handler3.post(new ShowLoadErrorTask(this));
	}

}
