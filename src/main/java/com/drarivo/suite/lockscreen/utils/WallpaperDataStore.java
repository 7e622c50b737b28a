/*
 * Stores and reads wallpaper data as Gson JSON through WallpaperDataProvider, with one content URI
 * path per kind of record. Writers serialize objects and insert them under a "value" column,
 * sometimes with a page, id or user column. Readers query the path, take the JSON through
 * CursorHelper and deserialize it with the matching TypeToken subclass. They return an empty list
 * or null when nothing is stored, and presence checks only ask whether rows came back. init must
 * run before any other method, since every call uses the stored context.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.greendao.WallpaperContributeTagEntity;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.provider.CursorHelper;
import com.drarivo.suite.lockscreen.provider.WallpaperDataProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WallpaperDataStore {

    private static Context appContext;

    public static void init(Context context) {
        // Keeping the application context rather than the caller's avoids holding an activity in a
        // static field.
        appContext = context.getApplicationContext();
    }

    public static void saveCategories(List<CategoryEntity2> categories) {

        // A null list is ignored, which leaves the stored categories unchanged.
        if (categories != null) {
            String json = new Gson().toJson(categories);
            insertStringValue("CATEGORY_ENTITY", json);
        }
    }

    public static void clearCategories() {
        // The delete has no selection, so every row at this path is removed.
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/CATEGORY_ENTITY");
        appContext.getContentResolver().delete(queryUri, null, null);
    }

    public static List<CategoryEntity2> loadCategories() {

        String json = queryString("CATEGORY_ENTITY");
        // A missing or empty value gives a new empty list, never null.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        Type type = new CategoryListType().getType();
        return new Gson().fromJson(json, type);
    }

    public static void saveSingleWallpaper(Wallpaper wallpaper) {
        // A single wallpaper is stored with no page column and no null check.
        String json = new Gson().toJson(wallpaper);
        insertStringValue("SINGLE_WALLPAPER_ENTITY", json);
    }

    public static void saveWallpaperList(List<Wallpaper> wallpapers, int page) {

        String json = new Gson().toJson(wallpapers);

        ContentValues values = new ContentValues();
        values.put("value", json);
        // The page number goes in the "type" column, the same column saveLikedWallpaper uses for
        // its page index.
        values.put("type", page);
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/WALLPAPER_ENTITY");
        appContext.getContentResolver().insert(queryUri, values);
    }

    public static void saveWallpaperDescriptions(List<WallpaperDescription> descriptions, long wallpaperId) {
        String json = new Gson().toJson(descriptions);
        ContentValues values = new ContentValues();
        values.put("value", json);
        values.put("wallpaperId", wallpaperId);

        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/WALLPAPER_DESCRIPTION_ENTITY");
        appContext.getContentResolver().insert(queryUri, values);
    }

    public static List<WallpaperDescription> loadWallpaperDescriptions(long wallpaperId) {
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/WALLPAPER_DESCRIPTION_ENTITY");
        // The selection is null and only the id is passed as an argument, so the provider decides
        // how the path and argument filter rows.
        String json = CursorHelper.readJsonValue(
                appContext.getContentResolver().query(queryUri, null, null, new String[]{wallpaperId + ""}, null));
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        Type type = new DescriptionListType().getType();
        return new Gson().fromJson(json, type);

    }

    public static void saveUsedDescription(long descriptionId) {
        insertLongValue("USED_DESCRIPTION_ENTITY", descriptionId);
    }

    public static boolean isDescriptionUsed(long descriptionId) {
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/USED_DESCRIPTION_ENTITY");
        Cursor cursor = appContext.getContentResolver().query(queryUri, null, null, new String[]{descriptionId + ""}, null);
        // Only row presence matters; no column of the row is read.
        return CursorHelper.hasRows(cursor);
    }

    public static Wallpaper loadNewestWallpaper() {
        // This returns null rather than an empty Wallpaper when nothing is stored.
        String json = queryString("NEWEST_WALLPAPER");
        if (!TextUtils.isEmpty(json)) {
            Wallpaper wallpaper = new Gson().fromJson(json, Wallpaper.class);
            return wallpaper;
        } else {
            return null;
        }

    }

    public static List<Wallpaper> loadEveryDayWallpapers(long id, int pageIndex) {
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/EVERY_DAY_WALLPAPER");
        String json = CursorHelper.readJsonValue(
                appContext.getContentResolver().query(queryUri, null, null, new String[]{id + "", pageIndex + ""}, null));
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        Type type = new EveryDayWallpaperListType().getType();
        // Gson rebuilds typed objects from the token; with a plain List.class it would return maps
        // instead of Wallpaper objects.
        return new Gson().fromJson(json, type);
    }

    public static List<Wallpaper> loadHotWallpapers(int pageIndex) {
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/HOT_WALLPAPER");
        String json = CursorHelper.readJsonValue(
                appContext.getContentResolver().query(queryUri, null, null, new String[]{pageIndex + ""}, null));
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        Type type = new HotWallpaperListType().getType();
        return new Gson().fromJson(json, type);
    }

    public static List<Wallpaper> loadPhotographyWallpapers(int pageIndex) {
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/PHOTOGRAPHY_WALLPAPER");
        String json = CursorHelper.readJsonValue(
                appContext.getContentResolver().query(queryUri, null, null, new String[]{pageIndex + ""}, null));
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        Type type = new PhotographyWallpaperListType().getType();
        return new Gson().fromJson(json, type);
    }

    public static void saveLikedWallpaper(Wallpaper wallpaper, int pageIndex) {
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/LIKED_WALLPAPER");
        ContentValues values = new ContentValues();
        String json = new Gson().toJson(wallpaper);
        values.put("value", json);
        values.put("type", pageIndex);
        appContext.getContentResolver().insert(queryUri, values);
    }

    public static List<Wallpaper> loadLikedWallpapers() {
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/LIKED_WALLPAPER");
        // No filter arguments are passed for liked wallpapers.
        String json = CursorHelper.readJsonValue(appContext.getContentResolver().query(queryUri, null, null, null, null));
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        Type type = new LikedWallpaperListType().getType();
        return new Gson().fromJson(json, type);
    }

    public static boolean isViewedRandomWallpaper(Wallpaper wallpaper) {
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/BE_VIEW_BY_WALLPAPER_RANDOM");
        // The wallpaper must not be null, since its id forms the only argument.
        Cursor cursor = appContext.getContentResolver().query(queryUri, null, null, new String[]{wallpaper.getId() + ""}, null);
        return CursorHelper.hasRows(cursor);
    }

    public static void saveContributeTags(List<WallpaperContributeTagEntity> tags) {
        if (tags != null) {
            String json = new Gson().toJson(tags);
            insertStringValue("WALLPAPER_CONTRIBUTE_TAG_ENTITY", json);
        }
    }

    public static void clearContributeTags() {
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/WALLPAPER_CONTRIBUTE_TAG_ENTITY");
        // Every stored tag row is removed, since no selection is given.
        appContext.getContentResolver().delete(queryUri, null, null);
    }

    public static List<WallpaperContributeTagEntity> loadContributeTags() {
        String json = queryString("WALLPAPER_CONTRIBUTE_TAG_ENTITY");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        Type type = new ContributeTagListType().getType();
        return new Gson().fromJson(json, type);
    }

    public static boolean isImageNiced(long imageId, int type) {
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/NICED_IMAGE_ENTITY");
        // Matches on image id and type, passed in that order.
        Cursor cursor = appContext.getContentResolver().query(queryUri, null, null, new String[]{imageId + "", type + ""}, null);
        return CursorHelper.hasRows(cursor);
    }

    public static void saveNicedImage(long imageId, long userId) {
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/NICED_IMAGE_ENTITY");
        ContentValues values = new ContentValues();
        // Stores the image id under "id" together with the user id.
        values.put("id", imageId);
        values.put("userId", userId);
        appContext.getContentResolver().insert(queryUri, values);
    }

    /**
     * Shared by the single-value writers. The type string becomes the last URI segment, so
     * "CATEGORY_ENTITY" gives CONTENT_URI + "/CATEGORY_ENTITY".
     */
    private static void insertStringValue(String type, String data) {
        ContentValues values = new ContentValues();
        values.put("value", data);
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/" + type);
        appContext.getContentResolver().insert(queryUri, values);
    }

    /**
     * Works like insertStringValue but stores a raw long, used for description ids.
     */
    private static void insertLongValue(String type, long data) {
        ContentValues values = new ContentValues();
        values.put("value", data);
        Uri queryUri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/" + type);
        appContext.getContentResolver().insert(queryUri, values);
    }

    private static String queryString(String type) {
        return CursorHelper.readJsonValue(queryCursor(type));
    }

    private static Cursor queryCursor(String type) {
        Uri uri = Uri.parse(WallpaperDataProvider.CONTENT_URI + "/" + type);
        // Queries the whole path with no projection, selection, arguments or sort order.
        return appContext.getContentResolver().query(uri, null, null, null, null);
    }

}
