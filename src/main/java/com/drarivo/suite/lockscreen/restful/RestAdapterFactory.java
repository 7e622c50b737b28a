/*
 * Builds Retrofit adapters for the app's own API. The shorter overloads fill in a default endpoint
 * and a ResponseConverter, then the three-argument form installs QueryParamInterceptor and passes
 * the endpoint through ServerConfig.rewrite. getScreenResolution is also called by that
 * interceptor on each request.
 */
package com.drarivo.suite.lockscreen.restful;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

public class RestAdapterFactory {
    public static RestAdapter createRestAdapter(Context context) {
        return createRestAdapter(context, "https://lab.example");
    }

    public static RestAdapter createRestAdapter(Context context, String endPoint) {
        return createRestAdapter(context, endPoint, new ResponseConverter());
    }

    /**
     * The interceptor holds this context for every later request made through the returned
     * adapter.
     */
    public static RestAdapter createRestAdapter(Context context, String endPoint, Converter converter) {
        return new RestAdapter.Builder()
                .setRequestInterceptor(new QueryParamInterceptor(context))
                .setConverter(converter)
                .setEndpoint(ServerConfig.rewrite(endPoint))
                .build();
    }

    /**
     * Fills a fresh DisplayMetrics from the default display and joins width and height, e.g. 1080
     * by 1920 gives "1080x1920".
     */
    public static String getScreenResolution(Context context) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
    }
}
