package com.garvinex.suite.utils.net;

import java.net.HttpURLConnection;
import java.net.URL;

public class RedirectResolver {

    /**
     * Follows HTTP redirects by hand (at most 10) and returns the last location, so a tracking link
     * ends at its store page. Returns "" when the lookup fails. Blocking: call off the main thread.
     */
    public static String resolve(String url) {
        try {
            String current = url;
            for (int i = 0; i < 10; i++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (code < 300 || code >= 400 || location == null) {
                    return current;
                }
                current = new URL(new URL(current), location).toString();
                if (!current.startsWith("http")) {
                    return current;
                }
            }
            return current;
        } catch (Exception e) {
            return "";
        }
    }
}
