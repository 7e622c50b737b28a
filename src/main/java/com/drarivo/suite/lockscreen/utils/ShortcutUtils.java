/*
 * Builds the launcher's install-shortcut broadcast with a name, a target intent and an icon
 * resource, and sends it without waiting for a result.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 在桌面创建快捷方式
 */
public class ShortcutUtils {

    public static void addShortcut(Context context, String name, Intent target, int iconResId) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        // Setting duplicate to false asks the launcher not to add a second shortcut with the same
        // name.
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconResId));
        context.sendBroadcast(shortcut);
    }
}
