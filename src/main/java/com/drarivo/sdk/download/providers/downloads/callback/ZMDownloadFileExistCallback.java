/*
 * Optional hooks, all with empty or false defaults, for the case where a URL's file has already
 * been downloaded; subclasses override only the ones they need.
 */
package com.drarivo.sdk.download.providers.downloads.callback;

import android.content.Context;

/**
 * 已下载文件的回调。下载管理器发现同一地址的文件已经下载完成时调用。
 */
public abstract class ZMDownloadFileExistCallback {

    /**
     * 每次命中已下载完成的文件时调用
     */
    public void onDownloadedWarnStr() {
    }

    /**
     * 返回true时由onDownloadedCallback处理已下载的文件，否则安装APK或提示已下载
     */
    public boolean isNeedDownloadedCallback() {
        return false;
    }

    /**
     * @param filePath 已下载文件的路径
     */
    public void onDownloadedCallback(Context context, String filePath) {
    }
}
