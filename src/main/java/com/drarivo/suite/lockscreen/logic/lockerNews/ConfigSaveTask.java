/*
 * Runnable that saves fetched wallpaper-list configuration JSON into LockerSettings, or an empty
 * string when its "apps" array has no entries, which LockerWallpaperFetcher.parseWallpaperList
 * then reports as a failure.
 */
package com.drarivo.suite.lockscreen.logic.lockerNews;

import com.drarivo.suite.lockscreen.utils.LockerSettings;

import org.json.JSONObject;

class ConfigSaveTask implements Runnable {
    final LockerWallpaperConfigCallback agent;
    final JSONObject json;

    ConfigSaveTask(LockerWallpaperConfigCallback $agent, JSONObject $json) {
        agent = $agent;
        json = $json;
    }

    public void run() {
        if (json.optJSONArray("apps").length() <= 0) {
            LockerSettings.setLockerWallpaperListQueryData("");
        } else {
            LockerSettings.setLockerWallpaperListQueryData(json.toString());
        }
    }
}
