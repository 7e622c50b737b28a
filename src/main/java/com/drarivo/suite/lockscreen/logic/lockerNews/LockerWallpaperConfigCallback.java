/*
 * On success, hands the received JSON with this callback to a ConfigSaveTask run on the owner's
 * executor. Failures are dropped.
 */
package com.drarivo.suite.lockscreen.logic.lockerNews;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LockerWallpaperConfigCallback implements Callback<JSONObject> {
    final LockerWallpaperFetcher owner;

    LockerWallpaperConfigCallback(LockerWallpaperFetcher $owner) {
        owner = $owner;
    }

    public void success(JSONObject jsonObject, Response response) {
        owner.executor.execute(new ConfigSaveTask(this, jsonObject));
    }

    /**
     * Nothing is retried, logged or reported on failure.
     */
    public void failure(RetrofitError retrofitError) {
    }
}
