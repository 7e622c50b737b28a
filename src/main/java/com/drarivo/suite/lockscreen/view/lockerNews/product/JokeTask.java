/*
 * Stores a joke query result in AppSettings2 on a background thread. A non-empty jokes array
 * replaces the cached list, resets the read position to 0 and marks the cache valid. A missing or
 * empty array only marks the cache invalid and keeps the old list.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.os.AsyncTask;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.json.JSONArray;
import org.json.JSONObject;

class JokeTask extends AsyncTask<JSONObject, Void, Void>{
    final JokeQueryCallback callback;

    JokeTask(JokeQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(JSONObject... params) {
        JSONObject object = params[0];
        JSONArray array = object.optJSONArray("jokes");
        if (array != null && array.length() > 0) {
            AppSettings2.setLockerNewsJokeCacheList(object.toString());
            AppSettings2.setLockerNewsJokeCacheOrder(0);
            AppSettings2.setLockerNewsJokeCacheState(true);
        } else {
            AppSettings2.setLockerNewsJokeCacheState(false);
        }
        return null;
    }
}
