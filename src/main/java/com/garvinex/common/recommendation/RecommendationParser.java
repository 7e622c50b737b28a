/*
 * Turns the server's JSON into RecommendedAppModel and AppStoreItem objects with opt getters, so
 * missing fields become 0 or empty strings rather than errors.
 */
package com.garvinex.common.recommendation;

import android.content.Context;
import android.os.Build;

import com.garvinex.suite.utils.app.PackageUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendationParser {

	public static RecommendedAppModel parseApp(JSONObject object) {
		RecommendedAppModel appModel = new RecommendedAppModel();
		appModel.setAdverId(object.optInt("id"));
		appModel.setAppId(object.optInt("app_id"));
		appModel.setMinSdkVersion(object.optInt("min_sdk_version"));
		appModel.setPackageName(object.optString("package_name"));
		appModel.setTitle(object.optString("title"));
		appModel.setBrief(object.optString("desc"));
		appModel.setDetail(object.optString("desc_extended"));
		appModel.setIconUrl(object.optString("icon_url"));
		appModel.setCoverUrl(object.optString("cover_url"));
		appModel.setLinkUrl(object.optString("link_url"));
		appModel.setDownloadUrl(object.optString("download_url"));
		appModel.setDownloadPriority(object.optString("download_priority"));
		return appModel;
	}

	public static ArrayList<RecommendedAppModel> parseApps(Context context, JSONArray jsonArray) {
		ArrayList<RecommendedAppModel> appModels = new ArrayList<RecommendedAppModel>();
		// jsonArray must not be null; the caller's optJSONArray gives null when the key is
		// missing.
		for (int i = 0; i < jsonArray.length(); i++) {
			// optJSONObject gives null for an element that is not an object, and parseApp
			// dereferences it.
			RecommendedAppModel appModel = parseApp(jsonArray.optJSONObject(i));
			// Drops apps needing a newer SDK than the device's, e.g. min 21 on SDK 19, and apps
			// already installed; a missing min_sdk_version reads as 0 and always passes.
			if (Build.VERSION.SDK_INT >= appModel.getMinSdkVersion() && !PackageUtils.isInstalled(context, appModel.getPackageName())) {
				appModels.add(appModel);
			}
		}
		return appModels;
	}

	public static AppStoreItem parseAppStoreItem(JSONObject object) {
		AppStoreItem storeItem = new AppStoreItem();
		storeItem.setName(object.optString("name"));
		storeItem.setVerboseName(object.optString("verbose_name"));
		storeItem.setPackageName(object.optString("package_name"));
		return storeItem;
	}

	public static ArrayList<AppStoreItem> parseAppStoreItems(JSONArray jsonArray) {
		ArrayList<AppStoreItem> appStoreItems = new ArrayList<AppStoreItem>();
		for (int i = 0; i < jsonArray.length(); i++) {
			appStoreItems.add(parseAppStoreItem(jsonArray.optJSONObject(i)));
		}
		return appStoreItems;
	}
}
