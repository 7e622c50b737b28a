/*
 * Persists a daily-apps response in the background. A non-empty apps array replaces the cached
 * list, rewinds the read position and the promotion counter, and marks the cache valid. An empty
 * or absent array only marks the cache invalid, so the next card load requests again. Only the
 * first argument is used.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.os.AsyncTask;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.json.JSONArray;
import org.json.JSONObject;

class NiceAppDataSaveTask extends AsyncTask<JSONObject, Void, Void> {

    final DailyAppsCallback owner;

    NiceAppDataSaveTask(DailyAppsCallback owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(JSONObject... params) {
        return saveNiceAppData(params);
    }

    protected Void saveNiceAppData(JSONObject... pramas) {
        JSONObject resp = pramas[0];
        JSONArray apps = resp.optJSONArray("apps");

        // 获取到新数据，直接缓存到本地，
        // 并重置position为0
        if (apps != null && apps.length() > 0) {
            // 保存新数据信息，并设置好当前缓存状态和存储状态
            AppSettings2.setLockerNewsNiceAppCacheList(resp.toString());
            AppSettings2.setLockerNewsNiceAppCacheOrder(0);
            AppSettings2.setNicePromoteDeerCount(0);
            AppSettings2.setLockerNewsNiceAppCacheState(true);

            // 更新一次最新的时间
            JSONObject firstApp = apps.optJSONObject(0);
            if (firstApp != null) {
                String lastRecommendedDate = firstApp.optString("recommended_date");
                // The first item's recommended_date becomes the stored latest date only when
                // refresh is set. The card loader compares that stored date with the first item to
                // decide whether to skip it.
                if (owner.refresh) {
                    AppSettings2.setLockerNewsLatestPubDate(lastRecommendedDate);
                }
            }
        } else {

            // 没有获取到数据，将缓存状态置为无效
            AppSettings2.setLockerNewsNiceAppCacheState(false);
        }
        return null;
    }
}
