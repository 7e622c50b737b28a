package com.drarivo.suite.lockscreen.restful;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Signup after a third-party login; the answer is the user that LoginUser.parse reads.
 */
public interface UserRestfulRequest {
    @FormUrlEncoded
    @POST("/api/user/signup/")
    void signup(@Field("platform") String platform, @Field("avatar") String avatar, @Field("name") String name,
                @Field("user_id") long userId, @Field("source") String source, Callback<JSONObject> cb);
}
