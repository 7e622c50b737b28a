package com.drarivo.suite.lockscreen.restful.zhihu;

import java.lang.reflect.Method;

/**
 * Reads an android.os.SystemProperties value (a hidden API, so through reflection); "" when it
 * can't be read.
 */
final class SystemPropertyReader {

    static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable t) {
            return "";
        }
    }
}
