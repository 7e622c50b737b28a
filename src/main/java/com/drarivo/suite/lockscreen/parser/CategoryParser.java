/*
 * Turns a JSON response holding a "tags" array and a "base_url" string into CategoryEntity2
 * objects carrying id, name, English name and a cover URL formed by prefixing base_url to the
 * item's cover path. A missing "tags" array gives an empty list. An element that is not an object,
 * or any other exception, makes the call return null.
 */
package com.drarivo.suite.lockscreen.parser;

import android.content.Context;

import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryParser {

	public static Object parseCategories(Context context, JSONObject json) {
		try {
			List<CategoryEntity2> categories = new LinkedList<CategoryEntity2>();
			JSONArray tags = json.optJSONArray("tags");

			String base_url = json.optString("base_url");

			if (tags != null) {
				int length = tags.length();
				for (int i = 0; i < length; i++) {
					CategoryEntity2 category = new CategoryEntity2();
					JSONObject item = tags.optJSONObject(i);
					category.setCategoryId(item.optLong("id"));
					category.setCategoryName(item.optString("name"));
					category.setCover(base_url + item.optString("cover"));
					category.setEnName(item.optString("en_name"));
					categories.add(category);
				}
			}
			return categories;
		} catch (Exception e) {
			return null;
		}
	}

}
