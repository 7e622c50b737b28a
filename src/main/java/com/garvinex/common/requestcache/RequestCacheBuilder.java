/*
 * Builds a dynamic proxy around a retrofit service that serves a stored copy before each network
 * call. When a method's last argument is a CachedCallback reporting PERSISTENT, invoke reads the
 * copy from the private request_cache preferences and hands it to cachedDataObtain at once. It
 * then swaps in a wrapper callback that stores each non-null answer under the same key and passes
 * success and failure on. dataType, read and write convert between the callback's data type and
 * the stored text.
 */
package com.garvinex.common.requestcache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Arrays;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Wraps a retrofit service so that calls taking a CachedCallback first answer from the stored
 * copy, then store the network answer. The copy is kept per service, method and arguments.
 */
public class RequestCacheBuilder {

    public <T> T create(Context context, RestAdapter restAdapter, final Class<T> service) {
        final T target = restAdapter.create(service);
        final SharedPreferences store = context.getApplicationContext().getSharedPreferences("request_cache", Context.MODE_PRIVATE);
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    // Object methods such as equals and toString run on this handler, not on the
                    // retrofit service.
                    return method.invoke(this, args);
                }
                // Without arguments last is -1, so such methods go straight to the service.
                int last = args == null ? -1 : args.length - 1;
                if (last >= 0 && args[last] instanceof CachedCallback) {
                    final CachedCallback callback = (CachedCallback) args[last];
                    if (callback.cacheType() == CachedCallback.CacheType.PERSISTENT) {
                        // The key is the service, the method and every argument except the
                        // callback, e.g. com.x.Api.getApps[hot, main, 1, 20]; arguments are
                        // rendered with toString, so their toString must tell calls apart.
                        final String key = service.getName() + "." + method.getName() + Arrays.toString(Arrays.copyOf(args, last));
                        final Type type = dataType(callback);
                        // Called before the request is sent, on the calling thread, with null when
                        // nothing is stored or the stored text fails to parse.
                        callback.cachedDataObtain(read(store.getString(key, null), type));
                        // Replaces the callback in the caller's own args array; a callback with
                        // NONE is passed through as it is and never gets cachedDataObtain.
                        args[last] = new Callback<Object>() {
                            @Override
                            public void success(Object data, Response response) {
                                if (data != null) {
                                    store.edit().putString(key, write(data)).apply();
                                }
                                // Always reported as coming from the network, and the answer is
                                // passed on whether or not it was stored.
                                callback.success(data, response, true);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                callback.failure(error);
                            }
                        };
                    }
                }
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the service's own exception instead of the reflection wrapper.
                    throw e.getCause();
                }
            }
        }));
    }

    /** The T of a CachedCallback<T> subclass; Object when it cannot be told. */
    private static Type dataType(Object callback) {
        // Walks up the class chain to the class that extends CachedCallback directly, e.g. an
        // anonymous new CachedCallback<JSONObject>(){} yields JSONObject.
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == CachedCallback.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private static String write(Object data) {
        // JSON objects and arrays are stored as their own text; anything else goes through Gson.
        if (data instanceof JSONObject || data instanceof JSONArray) {
            return data.toString();
        }
        return new Gson().toJson(data);
    }

    /** The stored copy as the callback's type; null when there is none or it cannot be read. */
    private static Object read(String text, Type type) {
        if (text == null) {
            return null;
        }
        try {
            // JSON types are matched exactly so that read mirrors write; any parse error yields
            // null, the same as an empty cache.
            if (type == JSONObject.class) {
                return new JSONObject(text);
            } else if (type == JSONArray.class) {
                return new JSONArray(text);
            }
            return new Gson().fromJson(text, type);
        } catch (Exception e) {
            return null;
        }
    }
}
