/*
 * Retrofit callback for a LikeWallpaperTask request; failure does nothing, and success only calls
 * DiggedParser.isDigged on a non-null body, with no action on the result.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.parser.DiggedParser;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SettingsWallpaperBaseFragment$2$3 implements Callback<JSONObject> {
    final LikeWallpaperTask task;

    SettingsWallpaperBaseFragment$2$3(LikeWallpaperTask likewallpapertask) {
        super();
        task = likewallpapertask;
    }

    public void failure(RetrofitError retrofiterror) {
    }

    public void success(JSONObject jsondata, Response response) {
        if (jsondata != null && (DiggedParser.isDigged(jsondata))) {
        }
    }
}
