/*
 * Holds one entry of the running-process list built by ProcessUtil: package, process name, pid,
 * and the system, self and foreground flags that decide whether killProcesses acts on it. An entry
 * is filled from either an app process or a service, and only the process form keeps its
 * RunningAppProcessInfo.
 */
package com.garvinex.suite.utils.process;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;

public class RunningProcess {
    public String packageName;
    public String processName;
    public int pid;
    public RunningAppProcessInfo processInfo;
    public boolean isSystem;
    public boolean isSelf;
    public boolean foreground;

    public void setProcess(final String packageName, final String processName,
            final RunningServiceInfo sInfo) {
        this.packageName = packageName;
        this.processName = processName;
        // The service form copies the service's own foreground flag and leaves processInfo null.
        this.foreground = sInfo.foreground;
    }

    public void setProcess(final String packageName, final String processName,
            final RunningAppProcessInfo processInfo) {
        this.packageName = packageName;
        this.processInfo = processInfo;
        this.processName = processName;
        // Importance values grow as priority falls. Values 100 through 200 count as foreground,
        // while a service process at 300 does not. The flag is only ever set here, never cleared.
        if (this.processInfo.importance >= RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && this.processInfo.importance <= RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
            this.foreground = true;
        }
    }

    public void setPid(final int pid) {
        this.pid = pid;
    }
}
