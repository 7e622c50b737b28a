/*
 * Gives analytics code the channel string's resource id through a constant that mirrors the app's
 * R value.
 */
package com.garvinex.resources;

import com.drarivo.suite.lockscreen.R;

/**
 * 分析 SDK 使用的资源 id
 */
public final class SdkResources {

    public static final class Strings {
        public static final int drarivo_sdk_analysis_channel = R.string.drarivo_sdk_analysis_channel;
    }
}
