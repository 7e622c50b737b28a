/*
 * Binds DaemonService with one static connection whose callbacks do nothing; the binder is never
 * used, and only the binding is kept.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.drarivo.suite.lockscreen.service.DaemonService;

/**
 * 魅族系统上绑定守护服务，使其不被系统回收
 */
public class DaemonServiceUtils {

    private static final ServiceConnection CONNECTION = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static void bindDaemonService(Context context) {
        // BIND_AUTO_CREATE creates the service if needed and keeps it running while bound; the
        // application context ties the binding to the process, not to the caller.
        context.getApplicationContext().bindService(new android.content.Intent(context, DaemonService.class),
                CONNECTION, Context.BIND_AUTO_CREATE);
    }
}
