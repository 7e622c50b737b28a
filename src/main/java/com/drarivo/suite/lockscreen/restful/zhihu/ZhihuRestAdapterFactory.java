/*
 * Builds a Retrofit adapter for the news endpoint, with ZhihuHeaderInterceptor for headers and
 * JsonConverter for bodies; the one-argument form supplies the default host.
 */
package com.drarivo.suite.lockscreen.restful.zhihu;

import android.content.Context;

import com.drarivo.suite.lockscreen.restful.ServerConfig;

import retrofit.RestAdapter;

public class ZhihuRestAdapterFactory {

    public static RestAdapter createZhihuRestAdapter(Context context){
        return createZhihuRestAdapter(context, "https://news-at.zhihu.com");
    }

    /**
     * The endpoint goes through ServerConfig.rewrite, the same step RestAdapterFactory uses for
     * the app's own server.
     */
    public static RestAdapter createZhihuRestAdapter(Context context, String endPoint) {
        return new RestAdapter.Builder()
                .setRequestInterceptor(new ZhihuHeaderInterceptor())
                .setConverter(new JsonConverter())
                .setEndpoint(ServerConfig.rewrite(endPoint))
                .build();
    }
}
