package com.garvinex.library.download;

import android.content.Context;
import android.os.Environment;

import com.garvinex.library.digest.Md5Util;

public class ApkDownloader extends BaseDownloader {

    private static ApkDownloader instance = null;
    private  String downloadDir = Environment.DIRECTORY_DOWNLOADS ;

    private ApkDownloader(Context context) {
        super(context);
    }

    public static ApkDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                instance = new ApkDownloader(context.getApplicationContext());
            }
        }
        return instance;
    }

    @Override
    public String getDownloadDir() {
        return this.downloadDir;
    }

    @Override
    public String buildFileName(String apkUrl) {
        return Md5Util.md5(apkUrl) + "_" + System.currentTimeMillis() + ".apk";
    }

    @Override
    public void recordDownload(String downloadUrl, String title) {
    }
}
