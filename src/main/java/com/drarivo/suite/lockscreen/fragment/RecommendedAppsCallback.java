/*
 * Refills a recommended-app list for SettingsHomeFragment from a persistently cached reply. A
 * bundled asset is the fallback. The passed-in list is cleared and refilled in place. Only
 * cachedDataObtain changes anything.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.garvinex.common.recommendation.RecommendationParser;
import com.garvinex.common.requestcache.CachedCallback;
import com.garvinex.suite.utils.io.StreamUtils;
import com.drarivo.suite.lockscreen.restful.ServerConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

class RecommendedAppsCallback extends CachedCallback<JSONObject> {

	final SettingsHomeFragment owner;
	final ArrayList apps;

	RecommendedAppsCallback(SettingsHomeFragment settingshomefragment,
			ArrayList arraylist) {

		super();

		owner = settingshomefragment;
		apps = arraylist;
	}

	@Override
	public void cachedDataObtain(JSONObject arg0) {
		
		// A null argument means nothing was cached. The UTF-8 asset text has one host rewritten
		// through ServerConfig, and then its data.apps array is parsed. An exception raised before
		// clear, such as a missing asset or "data" object, is printed and leaves the list
		// unchanged.
		if (arg0 == null) {
            try {
                String data = StreamUtils.readString(owner.getActivityContext().getAssets().open("default_ad_card_apps.txt"), "utf-8").replace("http://vendor.example", ServerConfig.rewrite("http://vendor.example"));

                JSONObject jsonData = new JSONObject(data);
                JSONObject realData = jsonData.optJSONObject("data");

                JSONArray appsJA = realData.optJSONArray("apps");
                apps.clear();
                apps.addAll(RecommendationParser.parseApps(owner.getAppContext(),appsJA));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            JSONArray appsJA = arg0.optJSONArray("apps");
            apps.clear();
            apps.addAll(RecommendationParser.parseApps(owner.getAppContext(),appsJA));
        }
	}

	@Override
	public void failure(RetrofitError retrofiterror) {

	}

	@Override
	public void success(JSONObject arg0, Response arg1, boolean arg2) {
		
	}

	@Override
	public CacheType cacheType() {
		return CacheType.PERSISTENT;
	}
}
