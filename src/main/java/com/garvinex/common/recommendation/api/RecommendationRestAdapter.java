package com.garvinex.common.recommendation.api;

import android.content.Context;

import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.zhihu.JsonConverter;

import retrofit.RestAdapter;

public class RecommendationRestAdapter {

    /** Answers arrive as JSONObject, with the app's common query parameters. */
    public static RestAdapter create(Context context) {
        return RestAdapterFactory.createRestAdapter(context, "http://api.lockscreen.example", new JsonConverter());
    }
}
