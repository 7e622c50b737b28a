/*
 * Retrofit callback that holds a LockScreenHost but has empty success and failure bodies, so
 * whatever the response, nothing is done with it.
 */
package com.drarivo.suite.lockscreen.view.controller;

import org.json.JSONObject;

import com.drarivo.suite.lockscreen.LockScreenHost;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LockScreenHostCallback implements Callback<JSONObject> {
    final LockScreenHost host;

    LockScreenHostCallback(LockScreenHost host) {
        this.host = host;
    }

    @Override
    public void success(JSONObject s, Response response) {

    }

    @Override
    public void failure(RetrofitError error) {

    }
}
