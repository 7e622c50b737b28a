package com.drarivo.suite.lockscreen.view.musiccontroller;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

/**
 * Finds the music players on the device and reads track and artist from a player's notification.
 */
public class MusicPlayerUtils {

    private static Intent createPlayIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file:///sdcard/music.mp3"), "audio/*");
        return intent;
    }

    /**
     * The player that opens audio files by default; its package is "" when there is none.
     */
    public static ComponentName getDefaultPlayer(Context context) {
        ResolveInfo info = context.getPackageManager().resolveActivity(createPlayIntent(), PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            // No player, or only the system chooser.
            return new ComponentName("", "");
        }
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /**
     * A music player is a package that plays audio files or takes media buttons.
     */
    public static boolean isMusicPlayerPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> players = pm.queryIntentActivities(createPlayIntent(), 0);
        for (ResolveInfo info : players) {
            if (info.activityInfo != null && packageName.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0);
        for (ResolveInfo info : receivers) {
            if (info.activityInfo != null && packageName.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Track from the notification title, artist from its text; null when there is no title.
     */
    public static MusicMetadata buildMusicMetadata(String packageName, Notification notification) {
        if (notification == null || notification.extras == null) {
            return null;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        return new MusicMetadata(title.toString(), text == null ? "" : text.toString());
    }
}
