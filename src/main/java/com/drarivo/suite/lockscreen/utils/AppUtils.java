package com.drarivo.suite.lockscreen.utils;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.drarivo.suite.lockscreen.receiver.ScreenLockDeviceAdminReceiver;

/**
 * 设备管理器、通知读取、辅助功能、悬浮窗和自启动等系统设置页面的检查与跳转。
 */
public class AppUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean isDeviceAdminActive(Context context) {
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return policyManager != null && policyManager.isAdminActive(new ComponentName(context, ScreenLockDeviceAdminReceiver.class));
    }

    /**
     * 打开激活设备管理器的系统页面
     */
    public static void openDeviceAdminSettings(Context context) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(context, ScreenLockDeviceAdminReceiver.class));
        startActivityForResult(context, intent, 1002);
    }

    public static void removeDeviceAdmin(Context context) {
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(context, ScreenLockDeviceAdminReceiver.class);
        if (policyManager != null && policyManager.isAdminActive(admin)) {
            policyManager.removeActiveAdmin(admin);
        }
    }

    /**
     * 本应用是否已获得通知读取权限
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return !TextUtils.isEmpty(listeners) && listeners.contains(context.getPackageName() + "/");
    }

    /**
     * 指定的辅助功能服务是否已开启
     */
    public static boolean isServiceEnabled(Context context, ComponentName service) {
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

    public static void openNotificationAccessSettings(Context context) {
        startActivityForResult(context, new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 1001);
    }

    public static void openAccessibilitySettings(Context context) {
        startActivityForResult(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 1000);
    }

    /**
     * MIUI 的悬浮窗权限编辑页，其他系统为悬浮窗授权页
     */
    public static void openFloatWindowSettings(Context context, int requestCode) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        if (!isIntentAvailable(context, intent)) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        }
        startActivityForResult(context, intent, requestCode);
    }

    /**
     * 应用详情页，返回时带回 requestCode
     */
    public static void openFloatWindowSettings(Context context, String packageName, int requestCode) {
        startActivityForResult(context, createDetailIntent(packageName), requestCode);
    }

    public static void openAppDetailSettings(Context context, String packageName) {
        startActivity(context, createDetailIntent(packageName));
    }

    /**
     * MIUI 自启动管理页
     */
    public static void openMiuiAutoStartSettings(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        startActivity(context, intent);
    }

    public static void openWeChat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent != null) {
            startActivity(context, intent);
        }
    }

    public static void openWeChatNotificationSettings(Context context) {
        openAppDetailSettings(context, WECHAT_PACKAGE);
    }

    private static Intent createDetailIntent(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
    }

    private static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void startActivityForResult(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            startActivity(context, intent);
        }
    }
}
