/*
 * Receives the JSON reply of a Retrofit request made for a DislikeUploadTask; both the success and
 * the failure handler leave it unused, so neither outcome changes any state.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DislikeUploadCallback implements Callback<JSONObject> {
    final DislikeUploadTask task;

    DislikeUploadCallback(DislikeUploadTask task) {
        this.task = task;
    }

    @Override
    public void success(JSONObject jsonObject, Response response) {

    }

    @Override
    public void failure(RetrofitError error) {

    }
}
