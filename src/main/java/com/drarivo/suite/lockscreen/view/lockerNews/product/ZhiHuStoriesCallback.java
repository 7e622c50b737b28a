/*
 * Retrofit callback for a stories request: a reply starts a background save, an error resets a
 * cache flag, and the held product travels with this callback into the save task.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ZhiHuStoriesCallback
  implements Callback<JSONObject>
{
  final ZhiHuProduct product;

  ZhiHuStoriesCallback(ZhiHuProduct product)
  {
    this.product = product;
  }

  public void failure(RetrofitError error)
  {
    // Marks the story cache as not filled; success hands the data to SaveStoriesTask.
    AppSettings2.setLockerNewsZhiHuCacheState(false);
  }

  public void success(JSONObject json, Response response)
  {
    // The JSON goes in a one-element array because AsyncTask.execute takes its parameters as
    // varargs.
    new SaveStoriesTask(this).execute(new JSONObject[] { json });
  }
}
