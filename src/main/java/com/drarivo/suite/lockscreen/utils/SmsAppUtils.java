/*
 * Collects the packages that can receive SMS or MMS. It queries broadcast receivers for the SMS
 * deliver action (KitKat and above) or the SMS received action (older versions), plus WAP push
 * deliver with the MMS MIME type. It keeps only receivers that declare a permission and whose
 * package is not an app-market package. isSmsApp rebuilds this whole set, with its package-manager
 * queries, on every call.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Telephony;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SmsAppUtils {
    public static Set<String> getSmsReceiverPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        List<ResolveInfo> infoList = new ArrayList<ResolveInfo>();
        Set<String> pkgNames = new HashSet<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction(Telephony.Sms.Intents.SMS_DELIVER_ACTION);
        } else {
            intent.setAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        }
        infoList.addAll(pm.queryBroadcastReceivers(intent, 0));
        intent = new Intent(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION);
        // Passing null data sets only the MIME type on the WAP push intent.
        intent.setDataAndType(null, "application/vnd.wap.mms-message");
        infoList.addAll(pm.queryBroadcastReceivers(intent, 0));

        for (ResolveInfo info : infoList) {
            ActivityInfo aInfo = info.activityInfo;
            // Receivers with no declared permission are skipped. The set removes duplicates when a
            // package answers both queries.
            if (aInfo != null && aInfo.permission != null && !isMarketPackage(context, aInfo.packageName))
                pkgNames.add(aInfo.packageName);
        }
        return pkgNames;
    }

    public final static boolean isSmsApp(final String packageName, Context context) {
        return getSmsReceiverPackages(context).contains(packageName);
    }

    public static String getDefaultSmsPackage(Context context) {
        // Below KitKat there is no platform default, so null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Telephony.Sms.getDefaultSmsPackage(context);
        }
        return null;
    }

    public static boolean isMarketPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory("android.intent.category.APP_MARKET");
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
        // A prefix match is used: if a market activity lives in "com.a", then "com.a.sms" also
        // counts as a market package.
        for (ResolveInfo info : list)
            if (info.activityInfo != null && packageName.startsWith(info.activityInfo.packageName))
                return true;
        return false;
    }
}
