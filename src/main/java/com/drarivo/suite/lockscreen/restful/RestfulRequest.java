/*
 * Retrofit 1 service declaration for the app's server. Each method maps to one GET, or to one
 * form-encoded POST, and returns void. Its result arrives as a JSONObject through the trailing
 * Callback, so Retrofit runs the call asynchronously. When the interface is created from
 * RestAdapterFactory's adapter, each call also carries that interceptor's query parameters.
 * Several POSTs send t and s fields, and some also send the flag f, next to the user id.
 */
package com.drarivo.suite.lockscreen.restful;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface RestfulRequest {
    /**
     * Same path as queryGlobalConfigs; this variant adds page and page_size to the query string.
     */
    @GET("/promotion/v2/")
    void queryRecommendedApps(@Query("position") String os, @Query("page") int page, @Query("page_size") int pageSize, Callback<JSONObject> cb);

    @GET("/api/apps/app/daily4locker/")
    void listDailyApps(@Query("end_timestamp") long timestamp, @Query("page_size") int pageSize, Callback<JSONObject> jsonObjectCallback);

    /**
     * The category id is fixed in this path, while queryImagesByCategory takes it as an argument.
     */
    @GET("/wallpaper/category/1/")
    void queryImagesWithEveryday(@Query("time") long timestamp, @Query("page_size") int pageSize, Callback<JSONObject> cb);

    @GET("/wallpaper/tag/home/list/")
    void queryCategorys(Callback<JSONObject> cb);

    /**
     * Both path segments come from arguments, e.g. platform 1 and tagId 5 give
     * /wallpaper/category/1/tag/5/list/, and paging goes in the query string.
     */
    @GET("/wallpaper/category/{platform}/tag/{tagId}/list/")
    void queryImagesByCategory(@Path("platform") int platform, @Path("tagId") long tagId, @Query("page") int page,
                               @Query("page_size") int pageSize, Callback<JSONObject> cb);

    @GET("/photo/photography/list/")
    void queryImagesWithPhotography(@Query("page") int page, @Query("page_size") int pageSize, @Query("tag") String type, Callback<JSONObject> cb);

    @GET("/photo/userpicture/list/")
    void queryImagesWithHotContribute(@Query("page") int page, @Query("page_size") int pageSize, @Query("tag") String tagStr, Callback<JSONObject> cb);

    @GET("/api/jokes/random/")
    void queryJokeByRandom(@Query("page_size") int pageSize, Callback<JSONObject> cb);

    @GET("/api/random/wallpapers/")
    void queryRandomWallpapers(@Query("page_size") int pageSize, Callback<JSONObject> cb);


    /**
     * Shares /promotion/v2/ with queryRecommendedApps but sends only the position parameter.
     */
    @GET("/promotion/v2/")
    void queryGlobalConfigs(@Query("position") String os, Callback<JSONObject> cb);

    @GET("/api/v2/kvservice/globalconfig/")
    void updateGlobalConfigs(Callback<JSONObject> cb);

    /**
     * uid is a long in this path, while the POST methods send user_id as an int.
     */
    @GET("/api/user/{uid}/base/")
    void getUserInfo(@Path("uid") long uid, Callback<JSONObject> jsonObjectCallback);

    @FormUrlEncoded
    @POST("/wallpaper/subscribe/")
    void queryDailySubscribedWallpapers(@Field("user_id") int userId, @Field("tag_ids") String tagIds, @Field("t") long timestamp,
                                        @Field("s") String s, Callback<JSONObject> jsonObjectCallback);


    //---------------------------   Wallpaper  ------------------------------//

    @GET("/wallpaper/tag/post/list/")
    void queryTags(Callback<JSONObject> cb);

    @GET("/wallpaper/tag/subscribe/list/")
    void querySubscribeTags(Callback<JSONObject> cb);

    /**
     * pid fills {id}, isUp is sent as the type field, and the boolean is form-encoded as its text
     * "true" or "false".
     */
    @FormUrlEncoded
    @POST("/wallpaper/{id}/dig/")
    void upImage(@Path("id") long pid, @Field("user_id") int uid, @Field("type") int isUp, @Field("upType") String platform,
                 @Field("t") long timestamp, @Field("s") String s, @Field("f") boolean is, Callback<JSONObject> cb);

    @FormUrlEncoded
    @POST("/wallpaper/desc/view/")
    void useDescription(@Field("photo_desc_ids") String photoDescIds, @Field("user_id") int uid,
                        @Field("t") long timestamp, @Field("s") String s, @Field("f") boolean is, Callback<JSONObject> cb);

    /**
     * wallpaperId fills {id}; page and page_size are query parameters, unlike the form fields of
     * the POSTs around it.
     */
    @GET("/wallpaper/{id}/desc/list/")
    void queryWallpaperDescriptions(@Path("id") long wallpaperId, @Query("page") int page,
                                    @Query("page_size") int pageSize, Callback<JSONObject> cb);

    /**
     * The description text travels as a form field, so Retrofit url-encodes any spaces or symbols
     * in it.
     */
    @FormUrlEncoded
    @POST("/wallpaper/{id}/desc/add/")
    void contributeDescription(@Path("id") long wallpaperId, @Field("desc") String description, @Field("user_id") int uid,
                               @Field("t") long timestamp, @Field("s") String s, Callback<JSONObject> cb);


    //---------------------------   Publish wallpaper  ------------------------------//

    @FormUrlEncoded
    @POST("/photo/auth/")
    void queryUpTk(@Field("user_id") int uid, @Field("t") long timestamp, @Field("s") String s, @Field("f") boolean is,
                   Callback<JSONObject> cb);

    /**
     * Only the picture's URL, description and tags are sent; no image bytes are part of this
     * request.
     */
    @FormUrlEncoded
    @POST("/photo/publish/")
    void publishWallpaper(@Field("picture_url") String pictureUrl, @Field("picture_desc") String description,
                          @Field("tags") String tags, @Field("user_id") int uid, @Field("t") long timestamp,
                          @Field("s") String s, @Field("f") boolean is, Callback<JSONObject> cb);

}
