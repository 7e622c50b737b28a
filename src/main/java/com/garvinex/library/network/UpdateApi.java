package com.garvinex.library.network;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface UpdateApi {

    @GET("/common/app/update/")
    void fetchUpdate(@Query("package_name") String packageName, Callback<JSONObject> callback);
}
