/*
 * Thin public facade whose static methods pass straight through to MusicPlayerUtils, so callers
 * get its results unchanged, including the empty-package ComponentName when no default player
 * exists and null for a notification without a title.
 */
package com.drarivo.suite.lockscreen.view.musiccontroller;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;

public class MusicPlayerHelper {

    public static ComponentName getDefaultPlayer(Context context) {
        return MusicPlayerUtils.getDefaultPlayer(context);
    }

    public static boolean isSupportedPlayer(Context context, String packageName) {
        return MusicPlayerUtils.isMusicPlayerPackage(context, packageName);
    }

    public static MusicMetadata parseNotification(String packageName, Notification notification) {
        return MusicPlayerUtils.buildMusicMetadata(packageName, notification);
    }
}
