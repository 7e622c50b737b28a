/*
 * Caches a ZhiHu stories response on a background thread. A response with a non-empty "stories"
 * array replaces the cached list, resets the read order to 0 and sets the cache state to true. Any
 * other response only sets the state to false.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.os.AsyncTask;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.json.JSONArray;
import org.json.JSONObject;

class SaveStoriesTask extends AsyncTask<JSONObject, Long, Void> {
    final ZhiHuStoriesCallback owner;

    SaveStoriesTask(ZhiHuStoriesCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    protected Void doInBackground(JSONObject... jsonObjects) {
        return saveStories(jsonObjects);
    }

    protected Void saveStories(JSONObject... jsonObjects) {
        // Only the first argument is read, so execute must be called with at least one JSONObject
        // or this index throws.
        JSONObject response = jsonObjects[0];
        JSONArray stories = response.optJSONArray("stories");
        if (stories != null && stories.length() > 0) {
            AppSettings2.setLockerNewsZhiHuCacheList(response.toString());
            AppSettings2.setLockerNewsZhiHuCacheOrder(0);
            AppSettings2.setLockerNewsZhiHuCacheState(true);
        } else {
            // The previously cached list and order stay as they were; only the state flag changes.
            AppSettings2.setLockerNewsZhiHuCacheState(false);
        }

        return null;
    }
}
