package com.drarivo.suite.lockscreen.fragment;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SettingsWallpaperCategoryFragment$6 implements Callback<JSONObject> {

    final SettingsWallpaperCategoryFragment owner;
    final boolean refresh;

    SettingsWallpaperCategoryFragment$6(SettingsWallpaperCategoryFragment settingswallpapercategoryfragment, boolean flag) {
        super();
        owner = settingswallpapercategoryfragment;
        refresh = flag;
    }

    public void failure(RetrofitError retrofiterror) {
        if (refresh) {
            owner.handler.post(new ShowFailureTask(this));
        }
    }

    public void success(JSONObject jsondata, Response response) {
        owner.executor.execute(new CategoryResponseHandler(this, jsondata, response));
    }
}
