/*
 * Retrofit callback for a request made for WallpaperAdAgent. A successful JSON response is wrapped
 * in an AdResponseTask and run on the agent's executor instead of inside the callback. Failures
 * are dropped without any retry or report.
 */
package com.drarivo.suite.lockscreen.logic;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class WallpaperAdAgentCallback implements Callback<JSONObject> {

    final WallpaperAdAgent agent;

    WallpaperAdAgentCallback(WallpaperAdAgent agent) {
        this.agent = agent;
    }

    @Override
    public void success(final JSONObject response, Response response2) {
        agent.executor.execute(new AdResponseTask(this, response));
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        //DO NOTHING
    }

}
