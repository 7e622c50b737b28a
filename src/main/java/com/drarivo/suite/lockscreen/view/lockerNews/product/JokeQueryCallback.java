package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for a joke query: a failure sets the joke cache state to false, and a success
 * passes the JSON to JokeTask along with this callback.
 */
final class JokeQueryCallback
  implements Callback<JSONObject>
{
  public void failure(RetrofitError error)
  {
    AppSettings2.setLockerNewsJokeCacheState(false);
  }

  public void success(JSONObject json, Response response)
  {
    new JokeTask(this).execute(new JSONObject[] { json });
  }
}
