/*
 * Finds launcher packages by asking the PackageManager which activities resolve an ACTION_MAIN
 * intent with CATEGORY_HOME, then keeps only each match's package name; getHomePackages builds
 * that intent and passes it to queryActivities.
 */
package com.drarivo.share.display;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the packages of the installed home (launcher) apps.
 */
public class HomeApps {

    public static List<String> getHomePackages(Context context){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> info = queryActivities(context, intent);
        List<String> packages = new ArrayList<String>();
        // A null query result gives an empty list rather than null, so callers can call contains
        // on the result directly.
        if (info != null) {
            for(ResolveInfo resolveInfo : info) {
                packages.add(resolveInfo.activityInfo.packageName);
            }
        }
        return packages;
    }

    public static List<ResolveInfo> queryActivities(Context context, Intent intent) {
        List<ResolveInfo> info = context.getPackageManager().queryIntentActivities(
                intent, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
