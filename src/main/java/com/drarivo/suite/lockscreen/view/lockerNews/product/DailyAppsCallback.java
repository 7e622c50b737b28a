package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for a daily-apps request: a failure sets the nice-app cache state to false,
 * and a success passes the JSON to NiceAppDataSaveTask along with this callback.
 */
class DailyAppsCallback
  implements Callback<JSONObject>
{
  final NiceAppProductCard product;
  final boolean refresh;

  DailyAppsCallback(NiceAppProductCard product, boolean refresh)
  {
    this.product = product;
    this.refresh = refresh;
  }

  public void failure(RetrofitError error)
  {
    AppSettings2.setLockerNewsNiceAppCacheState(false);
  }

  public void success(JSONObject json, Response response)
  {
    // The work is handed to a task instead of running here.
    new NiceAppDataSaveTask(this).execute(new JSONObject[] { json });
  }
}
