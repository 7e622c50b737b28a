/*
 * Tells whether an intent has an activity to handle it, using PackageManager's default-only
 * matching. The four other methods are aliases of canHandle.
 */
package com.garvinex.suite.utils.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class IntentUtils {

    /** True when at least one activity resolves the intent. */
    public static boolean canHandle(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the result to activities with the DEFAULT category, which
        // startActivity needs for implicit intents.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean canResolve(Context context, Intent intent) {
        return canHandle(context, intent);
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return canHandle(context, intent);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return canHandle(context, intent);
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return canHandle(context, intent);
    }
}
