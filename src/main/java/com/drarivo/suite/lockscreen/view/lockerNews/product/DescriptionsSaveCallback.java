package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback that, on success, saves the descriptions from the response under the id of the
 * wallpaper held by its WallpaperDescriptionsRunnable; failures are ignored.
 */
class DescriptionsSaveCallback
  implements Callback<JSONObject>
{
  final WallpaperDescriptionsRunnable task;

  DescriptionsSaveCallback(WallpaperDescriptionsRunnable task)
  {
    this.task = task;
  }

  public void failure(RetrofitError error)
  {
  }

  public void success(JSONObject json, Response response)
  {
    // optJSONArray returns null instead of throwing when "descs" is absent.
    WallpaperDataStore.saveWallpaperDescriptions(WallpaperDescription.parse(json.optJSONArray("descs")), this.task.wallpaper.getId());
  }
}
