/*
 * Binder stub returned by DaemonService.onBind that forwards each IPC call to the service:
 * toggling the wallpaper alarm, or dropping and reacquiring the system keyguard lock.
 */
package com.drarivo.suite.lockscreen.service;

import com.drarivo.suite.lockscreen.IDaemonService;
import com.garvinex.suite.utils.log.LogUtil;

class DaemonBinder extends IDaemonService.Stub {
    final DaemonService service;

    DaemonBinder(final DaemonService service) {
        this.service = service;
    }

    @Override
    public void setDaemonEnabled(boolean enabled) {
        service.setWallpaperEnabled(enabled);
    }

    @Override
    public void restartDaemon() {
        LogUtil.error("DaemonService DaemonServiceAIDL.Stub mBinder disableSysKeyguard");
        service.disableSysKeyguard();
    }
}
