/*
 * Requests persistent caching for a JSON request and ignores every outcome: cached data, success
 * and failure all have empty bodies, and the stored SplashFragment is never read.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.garvinex.common.requestcache.CachedCallback;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

class SplashSubscribeTagsCallback extends CachedCallback<JSONObject> {

    final SplashFragment owner;

    SplashSubscribeTagsCallback(SplashFragment splashfragment) {

        super();

        owner = splashfragment;

    }

    public CacheType cacheType() {

        return CacheType.PERSISTENT;

    }

    public void cachedDataObtain(JSONObject jsonobject) {

    }

    public void failure(RetrofitError retrofiterror) {

    }

    public void success(JSONObject jsondata, Response response, boolean flag) {

    }
}
