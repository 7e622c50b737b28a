package com.drarivo.suite.lockscreen.fragment;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SettingsWallpaperHotContributeFragment$8 implements Callback<JSONObject> {

    final SettingsWallpaperHotContributeFragment owner;
    final int page;
    final boolean refresh;

    SettingsWallpaperHotContributeFragment$8(SettingsWallpaperHotContributeFragment settingswallpaperhotcontributefragment,
                                        int i, boolean flag) {
        super();
        owner = settingswallpaperhotcontributefragment;
        page = i;
        refresh = flag;
    }

    public void failure(RetrofitError retrofiterror) {
        owner.hasMore = false;
        owner.handler.post(new ShowFailureRunnable(this));
    }

    public void success(JSONObject jsondata, Response response) {
        owner.executor.execute(new ParseResponseRunnable(this, jsondata));
    }
}
