package com.garvinex.suite.utils.app;

import android.content.Context;

public class ChannelUtils {

    /**
     * Turns a UMENG_CHANNEL value into the package of that channel's app store, so callers can
     * open the store directly. A value that already is a package name, or an unknown one, is
     * returned trimmed; null gives "".
     */
    public static String normalizeChannel(String channel) {
        if (channel == null) {
            return "";
        }
        String c = channel.trim().toLowerCase(java.util.Locale.ENGLISH);
        if (c.equals("amazon")) {
            return "com.amazon.venezia";
        } else if (c.equals("xiaomi")) {
            return "com.xiaomi.market";
        } else if (c.equals("wandoujia")) {
            return "com.wandoujia.phoenix2";
        } else if (c.equals("yingyongbao") || c.equals("tencent")) {
            return "com.tencent.android.qqdownloader";
        } else if (c.equals("googleplay") || c.equals("google")) {
            return "com.android.vending";
        }
        return channel.trim();
    }

    public static void openLinkUrl(Context context, String url) {
        LinkOpener.openUrl(context, url);
    }

    public static void openDownloadUrl(Context context, String url) {
        LinkOpener.openUrl(context, url);
    }
}
