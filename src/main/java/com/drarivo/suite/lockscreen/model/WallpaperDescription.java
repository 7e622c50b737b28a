/*
 * Holds one user-written caption for a wallpaper and converts it between server JSON, database
 * entities and ContentValues rows. Parsing reads one JSON object per entry and converts the text
 * for the Taiwan locale at parse time, so stored captions are already converted. The owning
 * wallpaper id is not a field here; callers pass it to the convert-to methods, and loading from an
 * entity drops it again.
 */
package com.drarivo.suite.lockscreen.model;

import android.content.ContentValues;

import com.drarivo.suite.lockscreen.greendao.WallpaperDescriptionEntity;
import com.drarivo.suite.lockscreen.utils.AppContext;

import converter.chinese.text.TextConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperDescription {

	private long id;
	private int upTimes;
	private int viewTimes;
	private String description;
	private String createdAt;
	private String author;
	private String authorAvatar;
	private int authorId;

	public WallpaperDescription() {
	}

	/**
	 * Copies every column except the owning wallpaper id, which this class does not keep.
	 */
	public WallpaperDescription(WallpaperDescriptionEntity entity) {
		setId(entity.getId());
		setDescription(entity.getDescription());
		setUpTimes(entity.getUp_times());
		setViewTimes(entity.getView_times());
		setCreatedAt(entity.getCreated_at());
		setAuthor(entity.getAuthor());
		setAuthorId(entity.getAuthor_id());
		setAuthorAvatar(entity.getAuthor_avatar());
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getUpTimes() {
		return upTimes;
	}

	public void setUpTimes(int upTimes) {
		this.upTimes = upTimes;
	}

	public int getViewTimes() {
		return viewTimes;
	}

	public void setViewTimes(int viewTimes) {
		this.viewTimes = viewTimes;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public int getAuthorId() {
		return authorId;
	}

	public void setAuthorId(int authorId) {
		this.authorId = authorId;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthorAvatar() {
		return authorAvatar;
	}

	public void setAuthorAvatar(String authorAvatar) {
		this.authorAvatar = authorAvatar;
	}

	/**
	 * A null array yields an empty list, and non-object elements are skipped, so the list holds
	 * only entries that parsed.
	 */
	public static ArrayList<WallpaperDescription> parse(JSONArray arr) {
		ArrayList<WallpaperDescription> result = new ArrayList<WallpaperDescription>();

		if (arr == null) {
			return result;
		}
		for (int i = 0; i < arr.length(); i++) {
			JSONObject wallpaperObj = arr.optJSONObject(i);
			if (wallpaperObj == null) {
				continue;
			}
			WallpaperDescription wallpaper = parse(wallpaperObj);
			result.add(wallpaper);
		}

		return result;
	}

	/**
	 * Missing keys fall back to 0 for numbers and an empty string for text; the id is read as an
	 * int and widened to the long field.
	 */
	private static WallpaperDescription parse(JSONObject json) {
		WallpaperDescription result = new WallpaperDescription();

		result.setId(json.optInt("id"));
		String description = json.optString("description");
		// A conversion failure of any kind is swallowed and the text is kept as received, so one
		// bad caption never stops the list from parsing.
		if (AppContext.isTaiwanLocale()) {
			try {
				description = TextConverter.getInstance().convert(description);
			} catch (Throwable e) {
			}
		}
		result.setDescription(description);
		result.setUpTimes(json.optInt("up_times"));
		result.setViewTimes(json.optInt("view_times"));
		// Stores the server's preformatted creation text as-is; no date parsing happens here.
		result.setCreatedAt(json.optString("format_created_at"));
		result.setAuthorId(json.optInt("user_id"));
		result.setAuthor(json.optString("user_name"));
		result.setAuthorAvatar(json.optString("user_photo"));

		return result;
	}

	/**
	 * Builds one description per entity in list order; an empty list returns an empty result.
	 */
	public static List<WallpaperDescription> convertFromWallpaperDescriptionEntities(List<WallpaperDescriptionEntity> entities) {
		List<WallpaperDescription> result = new ArrayList<WallpaperDescription>();

		for (int i = 0; i < entities.size(); i++) {
			result.add(new WallpaperDescription(entities.get(i)));
		}

		return result;
	}

	/**
	 * Every entity gets the same wallaperId argument, linking the whole list to one wallpaper.
	 */
	public static List<WallpaperDescriptionEntity> convertToWallpaperEntities(List<WallpaperDescription> list, long wallaperId) {
		List<WallpaperDescriptionEntity> result = new ArrayList<WallpaperDescriptionEntity>();
		for (int i = 0; i < list.size(); i++) {
			result.add(convertToWallpaperDescriptionEntity(list.get(i), wallaperId));
		}
		return result;
	}

	public static List<ContentValues> convertToWallpaperContentValues(List<WallpaperDescription> list, long wallaperId) {
		List<ContentValues> result = new ArrayList<ContentValues>();

		for (int i = 0; i < list.size(); i++) {
			result.add(convertToWallpaperDescriptionContentValues(list.get(i), wallaperId));
		}

		return result;
	}

	/**
	 * The caption's own id becomes the entity id, and the wallpaper link comes from the argument,
	 * not from the description.
	 */
	public static WallpaperDescriptionEntity convertToWallpaperDescriptionEntity(WallpaperDescription description, long wallaperId) {
		WallpaperDescriptionEntity entity = new WallpaperDescriptionEntity();

		entity.setId(description.getId());
		entity.setDescription(description.getDescription());
		entity.setWallpaperId(wallaperId);
		entity.setUp_times(description.getUpTimes());
		entity.setView_times(description.getViewTimes());
		entity.setCreated_at(description.getCreatedAt());
		entity.setAuthor_id(description.getAuthorId());
		entity.setAuthor(description.getAuthor());
		entity.setAuthor_avatar(description.getAuthorAvatar());

		return entity;
	}

	/**
	 * Column names match the entity's fields, with the supplied wallpaper id written to
	 * WALLPAPER_ID.
	 */
	public static ContentValues convertToWallpaperDescriptionContentValues(WallpaperDescription description, long wallaperId) {
		ContentValues values = new ContentValues();

		values.put("ID", description.getId());
		values.put("WALLPAPER_ID", wallaperId);
		values.put("DESCRIPTION", description.getDescription());
		values.put("UP_TIMES", description.getUpTimes());
		values.put("VIEW_TIMES", description.getViewTimes());
		values.put("CREATED_AT", description.getCreatedAt());
		values.put("AUTHOR_ID", description.getAuthorId());
		values.put("AUTHOR", description.getAuthor());
		values.put("AUTHOR_AVATAR", description.getAuthorAvatar());

		return values;
	}

}
