package com.garvinex.suite.utils.system;

import java.lang.reflect.Method;

public class SystemProperties {

    /** Reads an android system property; "" when it is unset or cannot be read. */
    public static String get(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}
