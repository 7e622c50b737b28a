/*
 * Singleton downloader that saves APK files to the public Downloads directory under a hashed name.
 * On a successful download it opens the package installer for the file. It also shows a toast if
 * the keyguard service reports the locked state.
 */
package com.drarivo.suite.lockscreen.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.digest.Md5Util;

import java.io.File;
import java.util.Calendar;

public class ApkDownloader extends BaseDownloader {
    private String downloadDirectory = Environment.DIRECTORY_DOWNLOADS;
    private static ApkDownloader instance = null;

    private ApkDownloader(Context context){
        super(context);
    }

    /**
     * The instance keeps the application context, not the caller's context, so it stays valid for
     * the process lifetime.
     */
    public static ApkDownloader getInstance(Context context){
        if(instance == null){
            synchronized(ApkDownloader.class){
                instance = new ApkDownloader(context.getApplicationContext());
            }
        }
        return instance;
    }

    @Override
    public String getDownloadDirectory() {
        return downloadDirectory;
    }

    @Override
    public void onDownloadStarted(String url, String title) {

    }

    @Override
    public void onDownloadComplete(int status, String localFilePath, String uri, String title) {
        // prompt user to install the app
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            Uri data = Uri.fromFile(new File(localFilePath));

            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(data,
                    "application/vnd.android.package-archive");
            // NEW_TASK is required because the installer is started from the application context,
            // not from an activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
            try {
                // Compares the remote keyguard state with the LOCKED enum's ordinal; the binder
                // call can throw RemoteException, which is only logged.
                if (((NiceLockApplication)context.getApplicationContext()).getKeyguardService().getState() == LockScreenController.LockState2.LOCKED.ordinal()){
                    ToastUtils.showToast(context.getString(R.string.download_finish_file));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String buildFileName(String title) {
        // The current time in milliseconds is appended so the same title gives a different name
        // each time, e.g. "App" + "12345" hashed to 32 hex characters plus ".apk".
        String dateTime = "" + Calendar.getInstance().getTimeInMillis();
        String md5 = Md5Util.md5(title + dateTime, "UTF-8");
        return md5 + ".apk";
    }
}
