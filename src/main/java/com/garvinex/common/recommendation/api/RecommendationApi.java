/*
 * Retrofit service that fetches one page of recommended apps; all four values go into the query,
 * and the JSONObject answer arrives through the callback.
 */
package com.garvinex.common.recommendation.api;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RecommendationApi {

    @GET("/api/recommendation/apps/")
    void getApps(@Query("tab_name") String tabName, @Query("channel") String channel, @Query("page") int page,
                 @Query("page_size") int pageSize, Callback<JSONObject> callback);
}
