package com.drarivo.share.display;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class ForegroundHomeChecker {
    /**
     * Adds FLAG_ACTIVITY_TASK_ON_HOME only on API 19 and up, and only when a launcher seems to be
     * in front, so the started task sits over the home task.
     */
    public static void addFlagsIfFromHome(Context context, Intent intent){
        if (Build.VERSION.SDK_INT >= 19) {
            if (isHomeInForeground(context)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            }
        }
    }

    // Looks at the most recent tasks other than this app's and checks whether one of them is a launcher
    private static boolean isHomeInForeground(Context context) {
        try {

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the two most recent tasks are read. The first one not owned by this app wins, so
            // [this app, launcher] picks the launcher.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(2);

            String currentHome = null;
            for (int i = 0; i< tasks.size(); i++){
                String pkg = tasks.get(i).topActivity.getPackageName();
                if (!context.getPackageName().equals(pkg)){
                    currentHome = pkg;
                    break;
                }
            }
            if (!TextUtils.isEmpty(currentHome)) {
                List<String> homePackages = HomeApps.getHomePackages(context);
                if (homePackages.contains(currentHome)) {
                    return true;
                }
            }

        } catch (Exception e){
            // Any failure, such as a null top activity, counts as home not in foreground.
            e.printStackTrace();
        }
        return false;
    }
}
