package com.drarivo.suite.lockscreen.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.IDaemonService;

/**
 * One-shot binding: it sends a single enabled flag to the daemon, then unbinds itself.
 */
class DaemonServiceConnection implements ServiceConnection {

    final AutoChangeCheckListener parent;
    final boolean checked;

    DaemonServiceConnection(AutoChangeCheckListener parent, boolean checked) {
        this.parent = parent;
        this.checked = checked;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        LogUtil.info("onServiceDisconnected");
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        IDaemonService daemonService = IDaemonService.Stub.asInterface(iBinder);

        try {
            // A RemoteException is only logged. The value the caller already stored stays as
            // chosen.
            daemonService.setDaemonEnabled(checked);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Unbinding right away stops this connection from holding the service. If the fragment is
        // already detached, getActivity() is null and there is no activity to unbind from here.
        Activity activity = parent.fragment.getActivity();
        if (activity != null) {
            activity.unbindService(this);
        }
    }
}
