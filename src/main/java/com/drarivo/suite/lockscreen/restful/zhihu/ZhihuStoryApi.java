/*
 * Retrofit service that fetches one story by id, delivered asynchronously as a JSONObject through
 * the callback.
 */
package com.drarivo.suite.lockscreen.restful.zhihu;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface ZhihuStoryApi {

    @GET("/api/4/story/{storyId}")
    void getStory(@Path("storyId") long storyId, Callback<JSONObject> cb);
}
