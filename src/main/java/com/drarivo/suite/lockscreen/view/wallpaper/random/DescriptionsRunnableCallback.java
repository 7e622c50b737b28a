/*
 * Retrofit callback for the description query made by QueryDescriptionsRunnable. On success it
 * parses the response's "descs" array and saves the result under that runnable's wallpaper id. A
 * failed call does nothing.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DescriptionsRunnableCallback implements Callback<JSONObject> {
	final QueryDescriptionsRunnable runnable;

	DescriptionsRunnableCallback(QueryDescriptionsRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void failure(RetrofitError error) {
	}

	@Override
	public void success(JSONObject object, Response response) {
		// optJSONArray returns null when "descs" is absent or not an array, and parse then
		// receives that null.
		WallpaperDataStore.saveWallpaperDescriptions(
				WallpaperDescription.parse(object.optJSONArray("descs")),
				this.runnable.wallpaper.getId());
	}
}
