/*
 * Returns true unless the device is detected as Flyme OS 4 or MIUI. On those ROMs, API 19 and
 * above ask AppOpsManager about op code 24 by calling checkOp through reflection. MIUI below API
 * 19 instead tests bit 0x8000000 of the app's ApplicationInfo flags and reports false when it is
 * clear.
 */
package com.drarivo.suite.lockscreen.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.Build;

import com.garvinex.suite.utils.device.RomChecker;

import java.lang.reflect.Method;

public class AppOpsUtils {

    @TargetApi(19)
    public static boolean isAlertWindowAllowed(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        boolean allowed = true;
        if (RomChecker.isFlymeOs4()
                || RomChecker.isMiui(context)) {
            if (sdk >= 19) {
                allowed = checkAppOp(context, 24);
            } else if (RomChecker.isMiui(context)) {
                ApplicationInfo appInfo = context.getApplicationInfo();
                if ((appInfo.flags & 0x8000000) != 0x8000000) {
                    allowed = false;
                }
            }
        }
        return allowed;
    }

    @TargetApi(19)
    public static boolean checkAppOp(Context context, int appOpsCode){
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 19) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method methodCheckOp = null;
            try {
                methodCheckOp = appOpsManager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid, so the app checks itself. Only a result of 0, AppOpsManager.MODE_ALLOWED,
                // counts as allowed. Any reflection failure, and any API below 19, gives false.
                int result = (Integer) methodCheckOp.invoke(appOpsManager, appOpsCode, Binder.getCallingUid(), context.getPackageName());
                return result == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
