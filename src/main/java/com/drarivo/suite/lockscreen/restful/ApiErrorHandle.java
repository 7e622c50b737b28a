package com.drarivo.suite.lockscreen.restful;

import java.io.IOException;

import retrofit.RetrofitError;

public class ApiErrorHandle {

    /**
     * True when the request failed on the way (no connection, timeout), not with an answer from
     * the server.
     */
    public static boolean isNetworkErrorThrowable(Throwable throwable) {
        if (throwable instanceof RetrofitError) {
            return ((RetrofitError) throwable).getKind() == RetrofitError.Kind.NETWORK;
        }
        return throwable instanceof IOException;
    }
}
