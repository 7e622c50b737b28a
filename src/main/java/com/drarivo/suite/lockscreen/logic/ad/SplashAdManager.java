/*
 * Fetches the "app_open" ad list from the server and picks one entry at random. fetchAppOpenAds
 * stores the response's "apps" array as a JSON string in AppSettings2, and pickRandomSplashAd
 * parses that string and returns a random entry as a NewAdModel, or null when the string is not a
 * non-empty JSON array.
 */
package com.drarivo.suite.lockscreen.logic.ad;

import android.content.Context;

import com.garvinex.common.requestcache.CachedCallback;
import com.garvinex.common.requestcache.RequestCacheBuilder;
import com.drarivo.suite.lockscreen.model.NewAdModel;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashAdManager {
	public static void fetchAppOpenAds(Context context) {
		context = context.getApplicationContext();
		RestAdapter restAdapter = RestAdapterFactory.createRestAdapter(context, "http://ads.example");
		RestfulRequest request = new RequestCacheBuilder().create(context, restAdapter, RestfulRequest.class);
        // The request uses the persistent cache type, but cached data is ignored; only a
        // successful response with an "apps" array overwrites the stored list, and failures leave
        // it unchanged.
        request.queryRecommendedApps("app_open", 1, 30, new CachedCallback<JSONObject>() {
			@Override
			public CacheType cacheType() {
				return CacheType.PERSISTENT;
			}

			@Override
			public void cachedDataObtain(JSONObject data) {

			}

			@Override
			public void success(JSONObject jsonObject, Response response, boolean isSilent) {
				JSONArray apps = jsonObject.optJSONArray("apps");
				if (apps != null) {
					AppSettings2.setCustomSplashAdJson(apps.toString());
				}
			}
			@Override
			public void failure(RetrofitError error) {
			}
		});
	}

	public static NewAdModel pickRandomSplashAd(Context context) {
		context = context.getApplicationContext();

		String newListAdJson = AppSettings2.getCustomSplashAdJson();
		try {
			JSONArray jsonArray = new JSONArray(newListAdJson);
			if (jsonArray != null && jsonArray.length() > 0) {
				// The index is drawn uniformly from 0..length-1; for example a stored list of 5
				// gives indexes 0 to 4.
				int randomIndex = new Random().nextInt(jsonArray.length());
				return NewAdModel.parse(jsonArray.getJSONObject(randomIndex));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
}
