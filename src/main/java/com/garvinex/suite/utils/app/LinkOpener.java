package com.garvinex.suite.utils.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garvinex.suite.utils.intent.IntentUtils;

public class LinkOpener {

    /** Opens the url with whatever app views it; an empty url or no handler does nothing. */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    /** Opens the app's page in the given store app; false when that store cannot show it. */
    public static boolean openInAppStore(Context context, String packageName, String storePackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(storePackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (TextUtils.isEmpty(storePackage) || !IntentUtils.canHandle(context, intent)) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /** Opens the app's page in any market app, else on the Google Play web site. */
    public static void openAppStorePage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (IntentUtils.canHandle(context, intent)) {
            context.startActivity(intent);
        } else {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
