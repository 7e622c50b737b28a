package com.drarivo.suite.lockscreen.fragment;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SettingsWallpaperPhotographyFragment$8 implements Callback<JSONObject> {

    final SettingsWallpaperPhotographyFragment owner;
    final int page;
    final boolean refresh;

    SettingsWallpaperPhotographyFragment$8(SettingsWallpaperPhotographyFragment settingswallpaperphotographyfragment, int i, boolean flag) {
        super();
        owner = settingswallpaperphotographyfragment;
        page = i;
        refresh = flag;
    }

    public void failure(RetrofitError retrofiterror) {
        owner.hasMore = false;
        owner.handler.post(new ShowErrorStateTask(this));
    }

    public void success(JSONObject jsondata, Response response) {
        owner.executor.execute(new ParseWallpaperResponseTask(this, response, jsondata));
    }
}
