/*
 * Stand-in for the Umeng analytics SDK (not served): records nothing. Online config: updateOnlineConfig fetches the
 * parameters from the local stub server (GET <lockscreen.server>/umeng/online_config/), keeps them in the app's
 * preferences and hands them to the listener set; getConfigParams answers the kept value ("" with the system property
 * lockscreen.server unset or for an unknown key).
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

public class MobclickAgent {
    private static UmengOnlineConfigureListener listener;

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void reportError(Context context, Throwable error) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static String getConfigParams(Context context, String key) {
        if (System.getProperty("lockscreen.server") == null) {
            return "";
        }
        return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
        MobclickAgent.listener = listener;
    }

    /**
     * Nothing is sent to Umeng's servers. With lockscreen.server unset, this returns at once and
     * the listener set is never called.
     */
    public static void updateOnlineConfig(final Context context) {
        final String server = System.getProperty("lockscreen.server");
        if (server == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(server + "/umeng/online_config/").openStream();
                    final JSONObject params = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    in.close();
                    SharedPreferences.Editor kept = context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit();
                    for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        kept.putString(key, params.getString(key));
                    }
                    kept.commit();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDataReceived(params);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
