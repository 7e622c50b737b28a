/*
 * Handles one successful photography-wallpaper page response. It parses the images array against
 * base_url into Wallpaper objects, then records has_next and clears the loading flag on the
 * fragment. UI work is posted to the fragment's handler. A non-null list, even an empty one,
 * caches page 1, advances the fragment's page counter and posts UpdateWallpaperListTask; a null
 * list posts ShowErrorTask2. Separately, has_next picks whether more can be loaded or pulling is
 * disabled.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

import org.json.JSONObject;

import retrofit.client.Response;

class ParseWallpaperResponseTask implements Runnable {
	final PhotographyPageCallback outer;
	final Response response;
	final JSONObject json;

	ParseWallpaperResponseTask(PhotographyPageCallback outer, Response response,
			JSONObject json) {
		this.outer = outer;
		this.response = response;
		this.json = json;
	}

	@Override
	public void run() {
		LogUtil.error("queryImagesWithPhotography req succ=" + response.getUrl());
		List<Wallpaper> wallpapers = Wallpaper.parsePictures(outer.fragment.getHostContext(), outer.fragment
				.getHostContext().getResources().getDisplayMetrics(), json.optJSONArray("images"),
				json.optString("base_url"), 2);
		// optBoolean gives false when has_next is missing, which leads to DisableRefreshTask.
		outer.fragment.hasMore = json.optBoolean("has_next");
		outer.fragment.loading = false;
		if (wallpapers != null) {
			if (outer.page == 1) {
				WallpaperDataStore.saveWallpaperList(wallpapers, 2);
			}
			outer.fragment.page = outer.page + 1;
			outer.fragment.handler.post(new UpdateWallpaperListTask(this, wallpapers));
		} else {
			outer.fragment.handler.post(new ShowErrorTask2(this));
		}

		if (outer.fragment.hasMore) {
			outer.fragment.handler.post(new EnableLoadMoreTask(this));
		} else {
			outer.fragment.handler.post(new DisableRefreshTask(this));
		}
	}

}
