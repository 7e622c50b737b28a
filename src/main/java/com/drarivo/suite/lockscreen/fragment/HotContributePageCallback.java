/*
 * Handles SettingsWallpaperListFragment's page requests. A failure sets hasMore false and posts a
 * failure runnable. A success hands the JSON to a parsing task on the fragment's executor.
 */
package com.drarivo.suite.lockscreen.fragment;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class HotContributePageCallback implements Callback<JSONObject> {

    final SettingsWallpaperListFragment fragment;
    final int page;
    final boolean showProgress;

    HotContributePageCallback(SettingsWallpaperListFragment fragment,
                                        int i, boolean flag) {
        super();
        this.fragment = fragment;
        page = i;
        showProgress = flag;
    }

    public void failure(RetrofitError retrofiterror) {
        fragment.hasMore = false;
        fragment.handler.post(new ShowFailureRunnable(this));
    }

    public void success(JSONObject jsondata, Response response) {
        // Unlike the every-day and photography variants, the Response is not passed on.
        fragment.executor.execute(new ParseResponseRunnable(this, jsondata));
    }
}
