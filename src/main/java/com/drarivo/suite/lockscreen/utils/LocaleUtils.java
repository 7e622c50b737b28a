/*
 * The result is whatever AppContext.isEnabled() returns, with no further check.
 */
package com.drarivo.suite.lockscreen.utils;

public class LocaleUtils {

    /**
     * 当前语言是否为中文
     */
    public static boolean isChinese() {
        return AppContext.isEnabled();
    }
}
