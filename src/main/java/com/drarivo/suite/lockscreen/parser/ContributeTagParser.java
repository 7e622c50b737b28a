/*
 * Converts contribute tags between three forms. The "tags" array of a JSON response becomes
 * WallpaperContributeTagEntity objects with id and name. Those entities become UI Tag items that
 * start unselected and not deletable. Tag items become a JSON array string of id and title pairs.
 */
package com.drarivo.suite.lockscreen.parser;

import android.content.Context;

import com.drarivo.suite.lockscreen.greendao.WallpaperContributeTagEntity;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContributeTagParser {
	/**
	 * A missing "tags" array yields an empty list, but an element that is not a JSON object, or
	 * any other exception, makes the whole call return null.
	 */
	public static List<WallpaperContributeTagEntity> parseContributeTags(
			Context context, JSONObject json) {
		try {
			List<WallpaperContributeTagEntity> tags = new LinkedList<WallpaperContributeTagEntity>();
			JSONArray jsonTags = json.optJSONArray("tags");

			if (jsonTags != null) {
				int length = jsonTags.length();
				for (int i = 0; i < length; i++) {
					WallpaperContributeTagEntity tag = new WallpaperContributeTagEntity();
					JSONObject item = jsonTags.optJSONObject(i);
					tag.setTagId(item.optLong("id"));
					tag.setTagName(item.optString("name"));
					tags.add(tag);
				}
			}
			return tags;
		} catch (Exception e) {
			return null;
		}
	}

	public static List<com.drarivo.ui.tag.Tag> toTagItems(
			List<WallpaperContributeTagEntity> contributeTags) {
		List<com.drarivo.ui.tag.Tag> tagItems;
		// A null input list throws inside the try and comes back as a null result, not an empty
		// list.
		try {
			tagItems = new LinkedList<com.drarivo.ui.tag.Tag>();
			int count = contributeTags.size();
			for (int i = 0; i < count; i++) {
				com.drarivo.ui.tag.Tag tagItem = new com.drarivo.ui.tag.Tag();
				tagItem.tagId = contributeTags.get(i).getTagId();
				tagItem.label = contributeTags.get(i).getTagName();
				tagItem.deletable = false;
				tagItem.selected = false;
				tagItems.add(tagItem);
			}
		} catch (Throwable e) {
			tagItems = null;
		}
		return tagItems;
	}

	public static String toJson(List<com.drarivo.ui.tag.Tag> tagItems){
		if(tagItems == null){
			return null;
		}
		
		JSONArray array = new JSONArray();
		int size = tagItems.size();
		for(int i = 0; i < size; i++){
			// An element whose conversion throws is skipped. Each item is put at its own index i,
			// so the slot left by a skipped element is padded with null by JSONArray once a later
			// element succeeds.
			try{
			JSONObject item = new JSONObject();
			com.drarivo.ui.tag.Tag tagItem = tagItems.get(i);
			item.put("id", tagItem.tagId);
			item.put("title", tagItem.label);
			array.put(i, item);
			}catch(Throwable e){
			}
		}
		return array.toString();
	}
}
