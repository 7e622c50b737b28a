package com.garvinex.common.requestcache;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback of a request made through RequestCacheBuilder: cachedDataObtain gets the stored copy
 * (or null) first, then success gets the network answer, which is stored when cacheType is
 * PERSISTENT.
 */
public abstract class CachedCallback<T> implements Callback<T> {

    public enum CacheType {
        NONE, PERSISTENT
    }

    public CacheType cacheType() {
        return CacheType.NONE;
    }

    /** The copy stored by the last successful request with the same arguments, or null. */
    public abstract void cachedDataObtain(T data);

    public abstract void success(T data, Response response, boolean fromNetwork);

    @Override
    public void success(T data, Response response) {
        success(data, response, true);
    }

    @Override
    public abstract void failure(RetrofitError error);
}
