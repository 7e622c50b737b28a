/*
 * Receives the JSON reply of a Retrofit request made for a LikeUploadTask; both the success and
 * the failure handler leave it unused, so no outcome changes state.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LikeUploadCallback implements Callback<JSONObject> {
    final LikeUploadTask task;

    LikeUploadCallback(LikeUploadTask task) {
        this.task = task;
    }


    @Override
    public void success(JSONObject jsonObject, Response response) {

    }

    @Override
    public void failure(RetrofitError error) {

    }
}
