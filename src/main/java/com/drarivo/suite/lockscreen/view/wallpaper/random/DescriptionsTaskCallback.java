/*
 * Retrofit callback for the description query made by QueryDescriptionsTask. On success it parses
 * the response's "descs" array and saves the descriptions under the id of the task's wallpaper.
 * Failure is ignored.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DescriptionsTaskCallback implements Callback<JSONObject> {
	final QueryDescriptionsTask task;

	DescriptionsTaskCallback(QueryDescriptionsTask task) {
		this.task = task;
	}

	@Override
	public void failure(RetrofitError error) {
	}

	@Override
	public void success(JSONObject object, Response response) {
		// If "descs" is missing or not an array, optJSONArray hands null to parse.
		WallpaperDataStore
				.saveWallpaperDescriptions(
						WallpaperDescription.parse(object.optJSONArray("descs")),
						this.task.wallpaper.getId());
	}
}
