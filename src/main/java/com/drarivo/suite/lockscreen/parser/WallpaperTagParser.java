/*
 * Builds and serializes the subscription state of a tree of wallpaper tags. parseTags reads the
 * top-level "tags" array, and parseTag recurses into each "sub_categories" array. A tag is marked
 * subscribed when its id is among the selected ids (or, with none given, by its own "selected"
 * flag), or when any child is subscribed. serializeSubscribed writes that state back as a JSON
 * array of ids, parseSubscribedIds reads such an array into the id list parseTags expects, and
 * toTagItems wraps the models for the tag UI.
 */
package com.drarivo.suite.lockscreen.parser;

import android.text.TextUtils;

import com.drarivo.suite.lockscreen.model.WallpaperTagModel;
import com.drarivo.ui.tag.enhance.TagItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperTagParser {

	public static List<WallpaperTagModel> parseTags(JSONObject json,
			List<Integer> selectedIds, boolean parseChecked) {
		List<WallpaperTagModel> list = new ArrayList<WallpaperTagModel>();

		String base_url = json.optString("base_url");

		JSONArray tags = json.optJSONArray("tags");
		if (tags != null) {
			for (int i = 0; i < tags.length(); i++) {
				JSONObject model = tags.optJSONObject(i);
				list.add(parseTag(model, base_url, selectedIds, parseChecked));
			}
		}
		return list;
	}

	public static WallpaperTagModel parseTag(JSONObject tagJsonObject,
			String base_url, List<Integer> selectedIds, boolean parseChecked) {
		WallpaperTagModel model = new WallpaperTagModel();
		model.name = tagJsonObject.optString("name");
		model.enName = tagJsonObject.optString("en_name");
		model.color = tagJsonObject.optString("color");
		// The same top-level base_url is passed down unchanged to every nested level of
		// sub_categories.
		model.coverUrl = base_url + tagJsonObject.optString("subscribe_bg");
		model.tagId = tagJsonObject.optInt("id");
		boolean isSelected = false;
		// With parseChecked false the JSON "selected" flag is ignored, so when no ids are selected
		// every tag starts unsubscribed.
		if (parseChecked) {
			isSelected = tagJsonObject.optBoolean("selected");
		}
		model.isSubscribed = containsId(model.tagId, selectedIds, isSelected);

		JSONArray subArray = tagJsonObject.optJSONArray("sub_categories");
		if (subArray != null && subArray.length() > 0) {
			model.wallpaperTagModels = new ArrayList<WallpaperTagModel>();
			for (int i = 0; i < subArray.length(); i++) {
				JSONObject obj = subArray.optJSONObject(i);
				model.wallpaperTagModels.add(parseTag(obj, base_url,
						selectedIds, parseChecked));
			}
		}

		// Children are parsed before this check, so subscription propagates upward through every
		// level. A parent whose own id is selected stays subscribed even if no child is.
		if (model.wallpaperTagModels != null
				&& !model.wallpaperTagModels.isEmpty()) {
			for (WallpaperTagModel model2 : model.wallpaperTagModels) {
				if (model2.isSubscribed) {
					model.isSubscribed = true;
					break;
				}
			}
		}

		return model;
	}

	// With a non-empty id list only membership counts; otherwise the fallback flag is used.
	private static boolean containsId(int tagId, List<Integer> selectedIds,
			boolean isSelected) {
		if (selectedIds != null && !selectedIds.isEmpty()) {
			for (int id : selectedIds) {
				if (id == tagId) {
					return true;
				}
			}
			return false;
		}
		return isSelected;
	}

	public static String serializeSubscribed(List<WallpaperTagModel> list) {
		JSONArray jsonArray = new JSONArray();
		for (WallpaperTagModel model : list) {
			if (model.isSubscribed) {
				// A leaf contributes its own id, while a parent contributes only its subscribed
				// direct children's ids, never its own. For parent 5 with children 6 (subscribed)
				// and 7 (not), the output is [6]. Reading that back through parseSubscribedIds and
				// parseTags marks 6, and by propagation 5 again.
				if (model.wallpaperTagModels == null || model.wallpaperTagModels.isEmpty()) {
					jsonArray.put(model.tagId);
				} else {
					for (WallpaperTagModel model2 : model.wallpaperTagModels) {
						if (model2.isSubscribed) {
							jsonArray.put(model2.tagId);
						}
					}
				}
			}
		}
		return jsonArray.toString();
	}

	public static List<Integer> parseSubscribedIds(String subscribedJson) {
		List<Integer> selectedIds = null;
		// A null or empty string, or text that is not a JSON array, yields null, which containsId
		// treats as no selection. Non-numeric elements become 0 through optInt.
		if (!TextUtils.isEmpty(subscribedJson)) {
			try {
				JSONArray array = new JSONArray(subscribedJson);
				selectedIds = new ArrayList<Integer>();
				for (int i = 0; i < array.length(); i++) {
					selectedIds.add(array.optInt(i));
				}
			} catch (JSONException e) {

			}
		}
		return selectedIds;
	}

	public static List<TagItem> toTagItems(List<WallpaperTagModel> models) {
		List<TagItem> tagItems = new ArrayList<TagItem>();
		if (models != null) {
			for (WallpaperTagModel model : models) {
				// Each TagItem keeps the model itself along with its name and subscribed state.
				tagItems.add(new TagItem(model.name, model,
						model.isSubscribed));
			}
		}
		return tagItems;
	}

}
