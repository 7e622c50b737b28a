/*
 * Stores the descriptions parsed from a reply's "descs" array under the id of the requesting
 * task's wallpaper. A failed request leaves stored data unchanged.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DescriptionsSaveCallback implements Callback<JSONObject>
{

    final QueryWallpaperDescriptionsTask task;

    DescriptionsSaveCallback(QueryWallpaperDescriptionsTask task)
    {
        super();
        this.task = task;
    }

    public void failure(RetrofitError retrofiterror)
    {
    }

    public void success(JSONObject object, Response response)
    {
        // optJSONArray gives null when "descs" is absent; what parse then returns depends on
        // WallpaperDescription.
        WallpaperDataStore.saveWallpaperDescriptions(WallpaperDescription.parse(object.optJSONArray("descs")), task.wallpaper.getId());
    }
}
