/*
 * Exposes the wallpaper database managers through a ContentProvider, passing every payload as a
 * JSON string so callers need no shared cursor schema. insert reads JSON from the "value" key of
 * ContentValues, decodes it with Gson, using the package's TypeToken subclasses for lists, and
 * hands the result to WallpaperDbManager, NicedImageManager or WallpaperContributeTagManager.
 * query does the reverse: it encodes a manager result as JSON, or as 1/0 for yes-or-no checks,
 * into a single row of a one-column "value" cursor. Numeric parameters come positionally in
 * selectionArgs. delete only clears categories or tags, and update does nothing.
 */
package com.drarivo.suite.lockscreen.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.drarivo.suite.lockscreen.db.WallpaperDbManager;
import com.drarivo.suite.lockscreen.db.NicedImageManager;
import com.drarivo.suite.lockscreen.db.WallpaperContributeTagManager;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.greendao.WallpaperContributeTagEntity;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;

import java.util.List;

public class WallpaperDataProvider extends ContentProvider {

    /**
     * Codes that URI_MATCHER returns. LIKED_WALLPAPER_QUERY serves two paths: insert saves one
     * wallpaper under it, and query lists favorites.
     */
    private static final int CATEGORY_ENTITY = 1;
    private static final int NICED_IMAGE_ENTITY = 2;
    private static final int USED_DESCRIPTION_ENTITY = 3;
    private static final int WALLPAPER_CONTRIBUTE_TAG_ENTITY = 4;
    private static final int WALLPAPER_DESCRIPTION_ENTITY = 5;
    private static final int WALLPAPER_ENTITY = 6;
    private static final int SINGLE_WALLPAPER_ENTITY = 7;
    private static final int NEWEST_WALLPAPER_QUERY = 8;
    private static final int EVERY_DAY_WALLPAPER_QUERY = 9;
    private static final int HOT_WALLPAPER_QUERY = 10;
    private static final int PHOTOGRAPHY_WALLPAPER_QUERY = 11;
    private static final int LIKED_WALLPAPER_QUERY = 12;
    private static final int BE_VIEW_BY_WALLPAPER_RANDOM = 13;


    /**
     * Each path is registered under the same authority as CONTENT_URI, so a client appends "/" and
     * the path name, such as CONTENT_URI + "/HOT_WALLPAPER". Any other URI matches as NO_MATCH and
     * falls through every switch.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    public static final Uri CONTENT_URI = Uri.parse("content://com.drarivo.suite.lockscreen.provider.WallpaperDataProvider");

    static {
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "CATEGORY_ENTITY", CATEGORY_ENTITY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "NICED_IMAGE_ENTITY", NICED_IMAGE_ENTITY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "USED_DESCRIPTION_ENTITY", USED_DESCRIPTION_ENTITY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "WALLPAPER_CONTRIBUTE_TAG_ENTITY", WALLPAPER_CONTRIBUTE_TAG_ENTITY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "WALLPAPER_DESCRIPTION_ENTITY", WALLPAPER_DESCRIPTION_ENTITY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "WALLPAPER_ENTITY", WALLPAPER_ENTITY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "SINGLE_WALLPAPER_ENTITY", SINGLE_WALLPAPER_ENTITY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "NEWEST_WALLPAPER", NEWEST_WALLPAPER_QUERY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "EVERY_DAY_WALLPAPER", EVERY_DAY_WALLPAPER_QUERY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "HOT_WALLPAPER", HOT_WALLPAPER_QUERY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "PHOTOGRAPHY_WALLPAPER", PHOTOGRAPHY_WALLPAPER_QUERY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "LIKED_WALLPAPER", LIKED_WALLPAPER_QUERY);
        URI_MATCHER.addURI("com.drarivo.suite.lockscreen.provider.WallpaperDataProvider", "BE_VIEW_BY_WALLPAPER_RANDOM", BE_VIEW_BY_WALLPAPER_RANDOM);

    }

    public WallpaperDataProvider()
    {
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Selection and selectionArgs are ignored, and a matched URI clears the whole store. Every
        // other path deletes nothing.
        switch (URI_MATCHER.match(uri)) {
            case CATEGORY_ENTITY:
                WallpaperDbManager.getInstance(getContext()).clearCategories();
                break;
            case WALLPAPER_CONTRIBUTE_TAG_ENTITY:
                WallpaperContributeTagManager.getInstance(getContext()).clearTags();
                break;
        }
        // The method returns 1 for any URI, including ones that deleted nothing, so callers cannot
        // read the result as a row count.
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (URI_MATCHER.match(uri)) {
            case CATEGORY_ENTITY: {
                // Under "value" the caller puts a JSON array. If the key is absent, fromJson gets
                // null and returns null, and that null is what gets passed to the save call.
                String json = values.getAsString("value");
                List<CategoryEntity2> categories = new Gson().fromJson(json, new CategoryEntityListType(this).getType());
                WallpaperDbManager.getInstance(getContext()).saveCategories(categories);
                break;
            }
            case NICED_IMAGE_ENTITY: {
                // Both keys must be present: getAsLong and getAsInteger return boxed values, and a
                // missing key unboxes null and throws NullPointerException.
                long id = values.getAsLong("id");
                int userId = values.getAsInteger("userId");
                NicedImageManager.getInstance(getContext()).markNiced(id, userId);
                break;
            }
            case USED_DESCRIPTION_ENTITY: {
                // On this path "value" carries the description id as a number, not JSON.
                long id = values.getAsLong("value");
                WallpaperDbManager.getInstance(getContext()).saveUsedDescription(id);
                break;
            }
            case WALLPAPER_CONTRIBUTE_TAG_ENTITY: {
                String json = values.getAsString("value");
                List<WallpaperContributeTagEntity> tags = new Gson().fromJson(json, new WallpaperContributeTagListType(this).getType());
                WallpaperContributeTagManager.getInstance(getContext()).saveTags(tags);
                break;
            }
            case WALLPAPER_DESCRIPTION_ENTITY: {
                String json = values.getAsString("value");
                // The id ties the decoded descriptions to one wallpaper. It is required, for the
                // same unboxing reason as above.
                long wallpaperId = values.getAsLong("wallpaperId");
                List<WallpaperDescription> descriptions = new Gson().fromJson(json, new WallpaperDescriptionListType(this).getType());
                WallpaperDbManager.getInstance(getContext()).saveDescriptions(descriptions, wallpaperId);
                break;
            }
            case WALLPAPER_ENTITY: {
                String json = values.getAsString("value");
                // The type is forwarded with the whole list, so every wallpaper in one insert is
                // saved under the same type.
                int type = values.getAsInteger("type");
                List<Wallpaper> wallpapers = new Gson().fromJson(json, new WallpaperListType(this).getType());
                WallpaperDbManager.getInstance(getContext()).saveWallpapers(wallpapers, type);
                break;
            }
            case SINGLE_WALLPAPER_ENTITY: {
                String json = values.getAsString("value");
                Wallpaper wallpaper = new Gson().fromJson(json, Wallpaper.class);
                WallpaperDbManager.getInstance(getContext()).saveWallpaper(wallpaper);
                break;
            }
            case LIKED_WALLPAPER_QUERY: {
                String json = values.getAsString("value");
                int type = values.getAsInteger("type");
                // Here "value" holds a single JSON object rather than an array, saved together
                // with the given type.
                Wallpaper wallpaper = new Gson().fromJson(json, Wallpaper.class);
                WallpaperDbManager.getInstance(getContext()).saveWallpaperByType(wallpaper, type);
                break;
            }

        }
        // The given uri comes back unchanged, not a row URI, even when no path matched and nothing
        // was saved.
        return uri;
    }

    @Override
    public boolean onCreate() {
        // Nothing to prepare, because each call fetches its manager through
        // getInstance(getContext()).
        return true;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates are not supported; 0 rows are reported.
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every result uses this one-column, one-row shape. An unmatched URI returns the cursor
        // with the column but no rows.
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"}, 1);
        switch (URI_MATCHER.match(uri)) {
            case CATEGORY_ENTITY:
                List<CategoryEntity2> categories = WallpaperDbManager.getInstance(getContext()).loadCategories();
                String categoryJson = new Gson().toJson(categories);
                cursor.addRow(new String[]{categoryJson});
                break;
            case WALLPAPER_CONTRIBUTE_TAG_ENTITY:
                List<WallpaperContributeTagEntity> tags = WallpaperContributeTagManager.getInstance(getContext()).loadTags();
                String tagsJson = new Gson().toJson(tags);
                cursor.addRow(new String[]{tagsJson});
                break;
            case WALLPAPER_DESCRIPTION_ENTITY:
                // selectionArgs[0] must hold the wallpaper id as decimal text; a null array throws
                // NullPointerException and non-numeric text throws NumberFormatException.
                List<WallpaperDescription> descriptions = WallpaperDbManager.getInstance(getContext()).loadDescriptions(Long.parseLong(selectionArgs[0]));
                String descriptionsJson = new Gson().toJson(descriptions);
                cursor.addRow(new String[]{descriptionsJson});
                break;
            case USED_DESCRIPTION_ENTITY:
                // Yes-or-no answers are stored as Integer 1 or 0 in the "value" column, so callers
                // read an int rather than a JSON string.
                cursor.addRow(new Integer[]{WallpaperDbManager.getInstance(getContext()).isUsedDescription(Long.parseLong(selectionArgs[0])) ? 1 : 0});
                break;
            case NICED_IMAGE_ENTITY:
                // The argument order is [0] image id, then [1] user id, the same pair that insert
                // records under "id" and "userId".
                cursor.addRow(new Integer[]{NicedImageManager.getInstance(getContext()).isNiced(Long.parseLong(selectionArgs[0]), Integer.parseInt(selectionArgs[1])) ? 1 : 0});
                break;
            case BE_VIEW_BY_WALLPAPER_RANDOM:
                cursor.addRow(new Integer[]{WallpaperDbManager.getInstance(getContext()).hasWallpaper(Long.parseLong(selectionArgs[0])) ? 1 : 0});
                break;
            case EVERY_DAY_WALLPAPER_QUERY:
                // selectionArgs[0] is the page and [1] is the row count, both forwarded unchanged
                // to loadPublishedWallpapers.
                long page = Long.parseLong(selectionArgs[0]);
                int row = Integer.parseInt(selectionArgs[1]);
                List<Wallpaper> everyDayWallpapers = WallpaperDbManager.getInstance(getContext()).loadPublishedWallpapers(page, row);
                String everyDayWallpaperJson = new Gson().toJson(everyDayWallpapers);
                cursor.addRow(new String[]{everyDayWallpaperJson});
                break;
            case NEWEST_WALLPAPER_QUERY:
                Wallpaper wallpaper = WallpaperDbManager.getInstance(getContext()).loadLatestWallpaper();
                // When no wallpaper exists an empty string is written, because Gson would
                // otherwise produce the text "null". Callers check for "" before decoding.
                String wallpaperJson = wallpaper == null ? "" : new Gson().toJson(wallpaper);
                cursor.addRow(new String[]{wallpaperJson});
                break;
            case HOT_WALLPAPER_QUERY:{
                // The single argument is a row count passed to loadUpdatedWallpapers. The HOT path
                // reads updated wallpapers, not a separate hot list.
                int hrow = Integer.parseInt(selectionArgs[0]);
                List<Wallpaper> hotWallpapers = WallpaperDbManager.getInstance(getContext()).loadUpdatedWallpapers(hrow);
                String hotWallpaperJson = new Gson().toJson(hotWallpapers);
                cursor.addRow(new String[]{hotWallpaperJson});
                break;
            }
            case LIKED_WALLPAPER_QUERY:{
                // No selectionArgs are read here.
                List<Wallpaper> likedWallpapers = WallpaperDbManager.getInstance(getContext()).loadFavoriteWallpapers();
                String favoriteWallpaperJson = new Gson().toJson(likedWallpapers);
                cursor.addRow(new String[]{favoriteWallpaperJson});
                break;
            }
            case PHOTOGRAPHY_WALLPAPER_QUERY:{
                // The single argument is a row count for loadCachedWallpapers.
                int phrow = Integer.parseInt(selectionArgs[0]);
                List<Wallpaper> photographyWallpapers = WallpaperDbManager.getInstance(getContext()).loadCachedWallpapers(phrow);
                String photographyWallpaperJson = new Gson().toJson(photographyWallpapers);
                cursor.addRow(new String[]{photographyWallpaperJson});
                break;
            }
        }
        // The cursor is handed over open; closing it is up to the caller.
        return cursor;
    }

}
