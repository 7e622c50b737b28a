/*
 * Checks device-admin, notification-listener and accessibility grants by reading
 * DevicePolicyManager and Settings.Secure, and opens the system or vendor pages where the user
 * grants them. Most public methods are aliases that forward to one worker method, and every launch
 * ends in the private startActivity or startActivityForResult helpers. Those helpers choose
 * between an Activity launch, which can return a result, and a new-task launch from any other
 * Context. Where the vendor permission-editor action is used, isIntentAvailable is checked first,
 * and a standard settings page replaces it when nothing resolves.
 */
package com.drarivo.suite.lockscreen.utils;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.drarivo.suite.lockscreen.receiver.ScreenLockDeviceAdminReceiver;

/**
 * 设备管理器、通知读取、辅助功能、悬浮窗和自启动等系统设置页面的检查与跳转。
 */
public class AppUtils {

    /**
     * Package used both for the launch intent in openWeChat and for the details page in
     * openWeChatNotificationSettings.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * A null DevicePolicyManager gives false instead of an exception; the two methods below return
     * this same result.
     */
    public static boolean isDeviceAdminActive(Context context) {
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return policyManager != null && policyManager.isAdminActive(new ComponentName(context, ScreenLockDeviceAdminReceiver.class));
    }

    public static boolean isDeviceAdmin(Context context) {
        return isDeviceAdminActive(context);
    }

    public static boolean isDeviceAdminEnabled(Context context) {
        return isDeviceAdminActive(context);
    }

    /**
     * 打开激活设备管理器的系统页面
     */
    public static void openDeviceAdminSettings(Context context) {
        // The system prompt activates the component given in EXTRA_DEVICE_ADMIN. Only an Activity
        // context gets request code 1002 back in onActivityResult; other contexts open the prompt
        // in a new task and get no result.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(context, ScreenLockDeviceAdminReceiver.class));
        startActivityForResult(context, intent, 1002);
    }

    public static void requestDeviceAdmin(Context context) {
        openDeviceAdminSettings(context);
    }

    public static void removeDeviceAdmin(Context context) {
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(context, ScreenLockDeviceAdminReceiver.class);
        // Removal is attempted only while the admin is active, so a second call, or a missing
        // service, does nothing.
        if (policyManager != null && policyManager.isAdminActive(admin)) {
            policyManager.removeActiveAdmin(admin);
        }
    }

    /**
     * 取消设备管理器，之后本应用才能被卸载
     */
    public static void enableUninstall(Context context) {
        removeDeviceAdmin(context);
    }

    /**
     * 本应用是否已获得通知读取权限
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        // The setting lists flattened component names such as pkg/ListenerClass joined by colons,
        // so finding the package name plus a slash matches any listener of this package; a missing
        // or empty setting gives false.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return !TextUtils.isEmpty(listeners) && listeners.contains(context.getPackageName() + "/");
    }

    public static boolean hasNotificationAccess(Context context) {
        return isNotificationListenerEnabled(context);
    }

    public static boolean isNotificationAccessEnabled(Context context) {
        return isNotificationListenerEnabled(context);
    }

    /**
     * 指定的辅助功能服务是否已开启
     */
    public static boolean isServiceEnabled(Context context, ComponentName service) {
        // Each colon-separated entry is unflattened and compared as a whole component; a malformed
        // entry becomes null and never equals service, so only an exact package-and-class match
        // returns true.
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(services);
        while (splitter.hasNext()) {
            ComponentName enabled = ComponentName.unflattenFromString(splitter.next());
            if (service.equals(enabled)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAccessibilityEnabled(Context context, ComponentName service) {
        return isServiceEnabled(context, service);
    }

    public static boolean isNotificationServiceEnabled(Context context, ComponentName service) {
        return isServiceEnabled(context, service);
    }

    public static void openNotificationAccessSettings(Context context) {
        // The listener settings action is a literal string; request code 1001 comes back only to
        // an Activity.
        startActivityForResult(context, new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 1001);
    }

    public static void openNotificationListenerSettings(Context context) {
        openNotificationAccessSettings(context);
    }

    public static void showNotifyGuideGte18(Context context) {
        openNotificationAccessSettings(context);
    }

    public static void openAccessibilitySettings(Context context) {
        // Request code 1000 reaches onActivityResult only for an Activity context.
        startActivityForResult(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 1000);
    }

    /**
     * API 18 以下通过辅助功能服务读取通知
     */
    public static void openLegacyNotificationSettings(Context context) {
        openAccessibilitySettings(context);
    }

    public static void showNotifyGuideLt18(Context context) {
        openAccessibilitySettings(context);
    }

    /**
     * API 18 及以上打开通知读取权限页，以下打开辅助功能页
     */
    public static void openNotificationSettings(Context context) {
        // Notification listeners exist from API 18, so older systems get the accessibility page
        // instead.
        if (Build.VERSION.SDK_INT >= 18) {
            openNotificationAccessSettings(context);
        } else {
            openAccessibilitySettings(context);
        }
    }

    /**
     * MIUI 的悬浮窗权限编辑页，其他系统为悬浮窗授权页
     */
    public static void openFloatWindowSettings(Context context, int requestCode) {
        // The vendor action receives this package as extra_pkgname; when no activity resolves it,
        // the standard overlay-permission page for this package is used instead. Either intent
        // carries the caller's requestCode.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        if (!isIntentAvailable(context, intent)) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        }
        startActivityForResult(context, intent, requestCode);
    }

    public static void openFloatWindowSettingsForResult(Context context, int requestCode) {
        openFloatWindowSettings(context, requestCode);
    }

    public static void openMiuiFloatWindowSettings(Context context, int requestCode) {
        openFloatWindowSettings(context, requestCode);
    }

    public static void openPermissionSettings(Context context, int requestCode) {
        openFloatWindowSettings(context, requestCode);
    }

    /**
     * 应用详情页，返回时带回 requestCode
     */
    public static void openAppDetailSettingsForResult(Context context, String packageName, int requestCode) {
        startActivityForResult(context, createDetailIntent(packageName), requestCode);
    }

    /**
     * Unlike the two-argument overload above, this one opens the app details page of packageName.
     */
    public static void openFloatWindowSettings(Context context, String packageName, int requestCode) {
        openAppDetailSettingsForResult(context, packageName, requestCode);
    }

    public static void openAppDetailSettings(Context context, String packageName) {
        startActivity(context, createDetailIntent(packageName));
    }

    public static void openAppSettings(Context context, String packageName) {
        openAppDetailSettings(context, packageName);
    }

    /**
     * Flyme 的悬浮窗权限在应用详情页中
     */
    public static void openFlymeFloatWindowSettings(Context context, String packageName) {
        openAppDetailSettings(context, packageName);
    }

    public static void openAlertWindowSettings(Context context, String packageName) {
        openAppDetailSettings(context, packageName);
    }

    /**
     * 非 MIUI 系统的自启动开关在应用详情页中
     */
    public static void openAutoLaunchSettings(Context context, String packageName) {
        openAppDetailSettings(context, packageName);
    }

    public static void openAutoStartSettings(Context context, String packageName) {
        openAppDetailSettings(context, packageName);
    }

    /**
     * MIUI 自启动管理页
     */
    public static void openMiuiAutoStartSettings(Context context) {
        Intent intent = new Intent();
        // The auto-start page is an explicit component that is launched without a resolve check.
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        startActivity(context, intent);
    }

    public static void openMiuiAutoStartManagement(Context context) {
        openMiuiAutoStartSettings(context);
    }

    public static void openAutoStartManagement(Context context) {
        openMiuiAutoStartSettings(context);
    }

    /**
     * 旧版 MIUI 的自启动开关在应用权限编辑页中，没有该页时打开应用详情页
     */
    public static void openMiuiAutoLaunchSettings(Context context) {
        // Same vendor action as the overlay path, but the fallback is this app's details page and
        // no request code is passed.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        if (!isIntentAvailable(context, intent)) {
            intent = createDetailIntent(context.getPackageName());
        }
        startActivity(context, intent);
    }

    public static void openAutoLaunchSettings(Context context) {
        openMiuiAutoLaunchSettings(context);
    }

    public static void openWeChat(Context context) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // entry, and then nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent != null) {
            startActivity(context, intent);
        }
    }

    public static void openWeChatNotificationSettings(Context context) {
        openAppDetailSettings(context, WECHAT_PACKAGE);
    }

    private static Intent createDetailIntent(String packageName) {
        // The package: URI names the app whose details page opens.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
    }

    private static boolean isIntentAvailable(Context context, Intent intent) {
        // Flags 0 does not limit the query to MATCH_DEFAULT_ONLY, so any matching activity counts.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    private static void startActivity(Context context, Intent intent) {
        // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity; the flag is
        // added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void startActivityForResult(Context context, Intent intent, int requestCode) {
        // Only an Activity can receive a result; for any other context the request code is
        // dropped.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            startActivity(context, intent);
        }
    }
}
