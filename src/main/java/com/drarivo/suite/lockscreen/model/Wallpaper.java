/*
 * Holds one wallpaper record and converts it between three forms: JSON arrays from a server
 * response (parsePictures, then parsePicture), database entities (the entity constructor and
 * convertFromWallpaperEntities in, convertToWallpaperEntity out) and ContentValues rows that use
 * the entity's column names. Publish dates are yyyy-MM-dd strings inside this class and Date or
 * epoch milliseconds in storage. All of those conversions go through the one static GMT formatter.
 * The niced flag is written by none of the outgoing conversions; it is looked up from
 * WallpaperDataStore for the logged-in user's uid each time records are parsed or loaded.
 */
package com.drarivo.suite.lockscreen.model;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.drarivo.suite.lockscreen.greendao.WallpaperEntity;
import com.drarivo.suite.lockscreen.utils.AppContext;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.TokenUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import converter.chinese.text.TextConverter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat" })
public class Wallpaper implements Serializable {

	private static final long serialVersionUID = 3611820721024709637L;
	private long id;
	private String description;
	private String descriptionEn;
	private String customDescription;
	private String thumbnailImageUrl;
	private String originImageUrl;
	private String publishDate;
	private String imageUrl;
	private int height;
	private int width;
	private String descUser;
	private String descIconUrl;
	private String photoUser;
	private String iconUrl;
	private int upTimes;
	private boolean isNiced;
	private long updateTime;
	// Shared by every instance and static converter. The static block pins it to GMT, so the day a
	// stored Date formats to, and the midnight a string parses back to, do not depend on the
	// device time zone.
	private static SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	// Stays -1 until a parser or entity sets it; the convert-to methods ignore this field and
	// write their own type argument instead.
	private int type = -1;

	public Wallpaper() {
	}

	static {
		TimeZone tZone = TimeZone.getTimeZone("GMT+0");
		mDateFormat.setTimeZone(tZone);
	}

	// Copies every stored column except height and width, which keep 0; the caller supplies
	// isNiced because the entity does not carry it.
	public Wallpaper(WallpaperEntity entity, boolean isNiced) {

		setId(entity.getWallpaperId());
		setDescription(entity.getDescription());
		setDescriptionEn(entity.getDescription_en());
		setCustomDescription(entity.getDescription_custom());
		setOriginImageUrl(entity.getOrigin_url());
		setThumbnailImageUrl(entity.getThumnail_url());

		// An entity with an empty image URL falls back to its thumbnail URL, matching the same
		// fallback the convert-to methods apply when saving.
		if (!TextUtils.isEmpty(entity.getImage_url())) {
			setImageUrl(entity.getImage_url());
		} else {
			setImageUrl(entity.getThumnail_url());
		}

		// If formatting the stored date throws, the exception is dropped and publishDate stays
		// null, which later makes the save-side parse fail the same way.
		try {
			setPublishDate(mDateFormat.format(entity.getPub_date()));
		} catch (Exception e) {
		}
		setDescUser(entity.getDesc_user());
		setDescIconUrl(entity.getDesc_user_url());
		setPhotoUser(entity.getPhoto_user());
		setType(entity.getType());
		setIconUrl(entity.getIcon_url());
		setUpTimes(entity.getUpTimes());
		setNiced(isNiced);
		setUpdateTime(entity.getUpdate_time());
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDescIconUrl() {
		return descIconUrl;
	}

	public void setDescIconUrl(String descIconUrl) {
		this.descIconUrl = descIconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public boolean isNiced() {
		return isNiced;
	}

	public void setNiced(boolean isNiced) {
		this.isNiced = isNiced;
	}

	public int getUpTimes() {
		return upTimes;
	}

	public void setUpTimes(int upTimes) {
		this.upTimes = upTimes;
	}

	// Picks the text in priority order: a non-empty custom description always wins; otherwise
	// AppContext.isEnabled() chooses between the description field and the English one, and the
	// English one may be null.
	public String getDisplayDescription() {

		String displayDes = "";

		if (!TextUtils.isEmpty(this.customDescription)) {
			displayDes = this.customDescription;
		} else if (AppContext.isEnabled()) {
			if (TextUtils.isEmpty(description)) {
				displayDes = "";
			} else {
				// For the Taiwan locale the text goes through TextConverter; any Throwable there
				// falls back to the unconverted description rather than losing the caption.
				if (AppContext.isTaiwanLocale()) {
					try {
						displayDes = TextConverter.getInstance().convert(description);
					} catch (Throwable e) {
						e.printStackTrace();
						displayDes = description;
					}
				} else {
					displayDes = description;
				}
			}
		} else {
			displayDes = descriptionEn;
		}

		return displayDes;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescriptionEn() {
		return descriptionEn;
	}

	public void setDescriptionEn(String descriptionEn) {
		this.descriptionEn = descriptionEn;
	}

	public String getCustomDescription() {
		return customDescription;
	}

	public void setCustomDescription(String customDescription) {
		this.customDescription = customDescription;
	}

	public String getThumbnailImageUrl() {
		return thumbnailImageUrl;
	}

	public void setThumbnailImageUrl(String thumbnailImageUrl) {
		this.thumbnailImageUrl = thumbnailImageUrl;
	}

	public String getOriginImageUrl() {
		return originImageUrl;
	}

	public void setOriginImageUrl(String originImageUrl) {
		this.originImageUrl = originImageUrl;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getDescUser() {
		return descUser;
	}

	public void setDescUser(String descUser) {
		this.descUser = descUser;
	}

	public String getPhotoUser() {
		return photoUser;
	}

	public void setPhotoUser(String photoUser) {
		this.photoUser = photoUser;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	// A null array gives an empty list; elements that are not JSON objects come back null from
	// optJSONObject, are rejected by parsePicture and are skipped, so the result can be shorter
	// than the array.
	public static List<Wallpaper> parsePictures(Context context, DisplayMetrics dm, JSONArray apture_jsonarr, String url, int wallpapterType) {

		Wallpaper picpaper;
		List<Wallpaper> PicLear = new ArrayList<>();

		if (apture_jsonarr != null) {
			for (int i = 0; i < apture_jsonarr.length(); i++) {
				JSONObject jsonpic = apture_jsonarr.optJSONObject(i);

				picpaper = parsePicture(context, dm, jsonpic, url, wallpapterType);
				if (picpaper != null) {

					PicLear.add(picpaper);
				}
			}
		}

		return PicLear;
	}

	private static Wallpaper parsePicture(Context context, DisplayMetrics dm, JSONObject jsonpic, String imgUrl, int wallpapterType) {

		if (jsonpic == null) {
			return null;
		}

		// optString yields an empty string for a missing key, so a record without image_url gets
		// just the url prefix as its image URL.
		String imageUrl = imgUrl + jsonpic.optString("image_url");
		Wallpaper pic = new Wallpaper();
		pic.setId(jsonpic.optLong("id"));
		pic.setDescription(jsonpic.optString("description"));
		pic.setIconUrl(null);
		pic.setUpTimes(jsonpic.optInt("up_times"));
		pic.setDescriptionEn(jsonpic.optString("description_en"));

		JSONObject tempJson = jsonpic.optJSONObject("photo_user");
		if (tempJson != null) {
			// When photo_user is present, this sets iconUrl; otherwise it stays null.
			pic.setIconUrl(tempJson.optString("user_photo"));
			pic.setPhotoUser(tempJson.optString("user_name"));
		}

		tempJson = jsonpic.optJSONObject("desc_user");
		if (tempJson != null) {
			pic.setDescIconUrl(tempJson.optString("user_photo"));
			pic.setDescUser(tempJson.optString("user_name"));
		}
		pic.setUpTimes(jsonpic.optInt("up_times"));
		pic.setImageUrl(imageUrl);

		pic.setType(wallpapterType);

		// Builds the origin URL at three screen widths by one screen height, quality 80; for a
		// 1080x1920 display the suffix is thumbnail/3240x1920/quality/80. Locale.US keeps the
		// digits ASCII whatever the device locale.
		imageUrl += String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", dm.widthPixels * 3, dm.heightPixels, 80);
		pic.setOriginImageUrl(imageUrl);

		// Rebuilt from the prefix because imageUrl now ends with the origin query; the thumbnail
		// is half the screen in each direction at quality 70, e.g. 540x960 for 1080x1920.
		imageUrl = imgUrl + jsonpic.optString("image_url");
		imageUrl += String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", dm.widthPixels / 2, dm.heightPixels / 2, 70);
		pic.setThumbnailImageUrl(imageUrl);

		// Kept as the raw pub_time string; the save-side converters parse it as yyyy-MM-dd and
		// store no date when it does not parse.
		pic.setPublishDate(jsonpic.optString("pub_time"));

		// Creates a token for the current login user for each parsed picture, and reads the niced
		// state for that user's uid.
		Token token = TokenUtils.createTokenForUser(LockerSettings.getLoginUser());
		pic.setNiced(WallpaperDataStore.isImageNiced(pic.getId(), token.getUid()));

		// updateTime comes from publish_at, a different key from the pub_time used for
		// publishDate.
		pic.setUpdateTime(jsonpic.optLong("publish_at"));
		
		return pic;

	}

	// Creates the login token once for the whole list, then does one WallpaperDataStore lookup per
	// entity; an empty list returns an empty result.
	public static List<Wallpaper> convertFromWallpaperEntities(Context context, List<WallpaperEntity> entities) {
		List<Wallpaper> result = new ArrayList<Wallpaper>();
		Token token = TokenUtils.createTokenForUser(LockerSettings.getLoginUser());

		for (int i = 0; i < entities.size(); i++) {
			boolean isNiced = WallpaperDataStore.isImageNiced(entities.get(i).getWallpaperId(), token.getUid());
			Wallpaper wallpaper = new Wallpaper(entities.get(i), isNiced);
			result.add(wallpaper);
		}

		return result;
	}

	public static List<WallpaperEntity> convertToWallpaperEntities(List<Wallpaper> list, int type) {
		List<WallpaperEntity> result = new ArrayList<WallpaperEntity>();
		for (int i = 0; i < list.size(); i++) {
			result.add(convertToWallpaperEntity(list.get(i), type));
		}
		return result;
	}

	public static List<ContentValues> convertToWallpaperContentValues(List<Wallpaper> list, int type) {
		List<ContentValues> result = new ArrayList<ContentValues>();

		for (int i = 0; i < list.size(); i++) {
			result.add(convertToContentValues(list.get(i), type));
		}

		return result;
	}

	// Uses the entity's column names; the type argument replaces the wallpaper's own type, and an
	// empty image URL is saved as the thumbnail URL.
	public static ContentValues convertToContentValues(Wallpaper wallpaper, int type) {
		ContentValues values = new ContentValues();

		values.put("WALLPAPER_ID", wallpaper.getId());
		values.put("DESCRIPTION", wallpaper.getDescription());
		values.put("DESCRIPTION_EN", wallpaper.getDescriptionEn());
		values.put("DESCRIPTION_CUSTOM", wallpaper.getCustomDescription());
		values.put("ORIGIN_URL", wallpaper.getOriginImageUrl());
		values.put("THUMNAIL_URL", wallpaper.getThumbnailImageUrl());
		values.put("UPDATE_TIME", wallpaper.getUpdateTime());
		values.put("UP_TIMES", wallpaper.getUpTimes());

		if (!TextUtils.isEmpty(wallpaper.getImageUrl())) {
			values.put("IMAGE_URL", wallpaper.getImageUrl());
		} else {
			values.put("IMAGE_URL", wallpaper.getThumbnailImageUrl());
		}

		values.put("ICON_URL", wallpaper.getIconUrl());
		values.put("TYPE", type);

		// Puts the raw string first, then overwrites the same key with epoch milliseconds when it
		// parses as yyyy-MM-dd in GMT. A null or unparsable date leaves the string value, so
		// PUB_DATE can hold either type.
		values.put("PUB_DATE", wallpaper.getPublishDate());
		try {
			Date date = mDateFormat.parse(wallpaper.getPublishDate());
			long time = date.getTime();
			values.put("PUB_DATE", time);
		} catch (Exception e) {
		}

		values.put("DESC_USER", wallpaper.getDescUser());
		values.put("DESC_USER_URL", wallpaper.getDescIconUrl());
		values.put("PHOTO_USER", wallpaper.getPhotoUser());

		return values;
	}

	// Mirrors convertToContentValues field for field, except that a publish date which fails to
	// parse leaves pub_date unset instead of storing the string.
	public static WallpaperEntity convertToWallpaperEntity(Wallpaper wallpaper, int type) {
		WallpaperEntity entity = new WallpaperEntity();

		entity.setWallpaperId(wallpaper.getId());
		entity.setDescription(wallpaper.getDescription());
		entity.setDescription_en(wallpaper.getDescriptionEn());
		entity.setDescription_custom(wallpaper.getCustomDescription());
		entity.setOrigin_url(wallpaper.getOriginImageUrl());
		entity.setThumnail_url(wallpaper.getThumbnailImageUrl());
		entity.setUpdate_time(wallpaper.getUpdateTime());
		entity.setUpTimes(wallpaper.getUpTimes());

		if (!TextUtils.isEmpty(wallpaper.getImageUrl())) {
			entity.setImage_url(wallpaper.getImageUrl());
		} else {
			entity.setImage_url(wallpaper.getThumbnailImageUrl());
		}

		entity.setIcon_url(wallpaper.getIconUrl());
		entity.setType(type);

		try {
			Date date = mDateFormat.parse(wallpaper.getPublishDate());
			entity.setPub_date(date);
		} catch (Exception e) {
		}

		entity.setDesc_user(wallpaper.getDescUser());
		entity.setDesc_user_url(wallpaper.getDescIconUrl());
		entity.setPhoto_user(wallpaper.getPhotoUser());

		return entity;
	}

	// Lists most fields but leaves out descIconUrl and updateTime.
	@Override
	public String toString() {
		return "Wallpaper [id=" + id + ", description=" + description + ", descriptionEn=" + descriptionEn + ", customDescription="
				+ customDescription + ", thumbnailImageUrl=" + thumbnailImageUrl + ", originImageUrl=" + originImageUrl + ", publishDate="
				+ publishDate + ", imageUrl=" + imageUrl + ", height=" + height + ", width=" + width + ", descUser=" + descUser
				+ ", photoUser=" + photoUser + ", iconUrl=" + iconUrl + ", upTimes=" + upTimes + ", isNiced=" + isNiced + ", type=" + type
				+ "]";
	}

	// Two wallpapers match when their ids are equal. As an overload with a Wallpaper parameter, it
	// is chosen only where the argument's static type is Wallpaper; calls through equals(Object)
	// still compare identity.
	public boolean equals(Wallpaper wallpaper) {
		return getId() == wallpaper.getId();
	}

}
