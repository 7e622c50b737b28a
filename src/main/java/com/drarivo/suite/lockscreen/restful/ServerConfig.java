package com.drarivo.suite.lockscreen.restful;

import android.text.TextUtils;

/**
 * The one server setting: the system property "lockscreen.server" (e.g. http://127.0.0.1:18080)
 * replaces the scheme://host[:port] part of every base URL; path and query stay.
 */
public class ServerConfig {

    public static String rewrite(String url) {
        String server = System.getProperty("lockscreen.server");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        int queryStart = url.indexOf('?', hostStart + 3);
        if (pathStart < 0 || (queryStart >= 0 && queryStart < pathStart)) {
            pathStart = queryStart;
        }
        return pathStart < 0 ? server : server + url.substring(pathStart);
    }
}
