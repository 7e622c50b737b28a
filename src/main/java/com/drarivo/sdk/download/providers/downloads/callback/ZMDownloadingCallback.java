/*
 * Single abstract hook for a request whose URL is already being downloaded.
 */
package com.drarivo.sdk.download.providers.downloads.callback;

/**
 * 同一地址的文件正在下载中时的回调
 */
public abstract class ZMDownloadingCallback {

    public abstract void onDownloadingCallback();
}
