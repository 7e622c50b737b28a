package com.drarivo.suite.lockscreen.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * 设备管理器组件（res/xml/device_admin.xml 声明 force-lock），自动熄屏和一键锁屏用它调用 lockNow()。
 */
public class ScreenLockDeviceAdminReceiver extends DeviceAdminReceiver {
}
