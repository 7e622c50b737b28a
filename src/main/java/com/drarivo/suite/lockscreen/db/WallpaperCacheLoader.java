/*
 * Loads the wallpaper list into the database on a background run: it reads cached JSON from shared
 * preferences and, if that is empty, reads the bundled default_data.txt asset with its fixed URL
 * prefix replaced by ServerConfig.rewrite of that prefix. The JSON's "images" array and "base_url"
 * are parsed into Wallpaper objects, converted to entities and written in one transaction. The
 * preference is cleared only after that write, so later runs fall back to the asset.
 */
package com.drarivo.suite.lockscreen.db;

import android.text.TextUtils;

import com.drarivo.suite.lockscreen.greendao.WallpaperEntityDao;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.garvinex.suite.utils.io.StreamUtils;
import com.drarivo.suite.lockscreen.restful.ServerConfig;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class WallpaperCacheLoader implements Runnable {
    final WallpaperDbManager owner;
    final WallpaperEntityDao dao;

    WallpaperCacheLoader(WallpaperDbManager owner, WallpaperEntityDao dao) {
        this.owner = owner;
        this.dao = dao;
    }

    public void run() {
        String MASTER_DATA_ITEM_KEY = "cached_wallpaper_data";
        String wallpaperJson = SharedPrefs.getInstance(owner.context).getString(MASTER_DATA_ITEM_KEY, "");
        if (TextUtils.isEmpty(wallpaperJson)) {
            try {
                wallpaperJson = StreamUtils.readString(owner.context.getAssets().open("default_data.txt"), "utf-8").replace("http://vendor.example", ServerConfig.rewrite("http://vendor.example"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            JSONObject root = new JSONObject(wallpaperJson);
            List<Wallpaper> wallpapers = Wallpaper.parsePictures(owner.context, owner.context.getResources().getDisplayMetrics()
                    , root.optJSONArray("images"), root.optString("base_url"), 0);
            dao.insertOrReplaceInTx(Wallpaper.convertToWallpaperEntities(wallpapers, 0));
            SharedPrefs.getInstance(owner.context).putString(MASTER_DATA_ITEM_KEY, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
