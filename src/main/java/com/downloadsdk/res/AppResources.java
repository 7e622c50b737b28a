/*
 * Re-exports three string resource ids from the host app's R class, so download SDK code can refer
 * to them through one fixed class.
 */
package com.downloadsdk.res;

import com.drarivo.suite.lockscreen.R;

/**
 * 下载SDK使用的资源id
 */
public final class AppResources {

    public static final class StringResources {

        public static final int drarivo_sdk_downloaded_already = R.string.drarivo_sdk_downloaded_already;

        public static final int drarivo_sdk_download_ing = R.string.drarivo_sdk_download_ing;

        public static final int drarivo_sdk_downloaded_begin = R.string.drarivo_sdk_downloaded_begin;
    }
}
