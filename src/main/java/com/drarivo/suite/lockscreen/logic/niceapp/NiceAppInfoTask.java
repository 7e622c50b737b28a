/*
 * Reads the target app's download URL and title from a bundled asset on a background thread, then
 * hands them to the scheduler on the main thread. doInBackground parses the JSON, rewrites its
 * host through ServerConfig and looks up any existing download for the URL; onPostExecute passes a
 * non-null result to enqueueOrResume, which decides whether to enqueue, resume or retry.
 */
package com.drarivo.suite.lockscreen.logic.niceapp;

import android.os.AsyncTask;

import com.garvinex.suite.utils.io.StreamUtils;
import com.drarivo.suite.lockscreen.restful.ServerConfig;
import com.drarivo.sdk.download.providers.FileDownloadInfo;

import org.json.JSONObject;

class NiceAppInfoTask extends AsyncTask<Void, Void, NiceAppDownloadScheduler.NiceAppInfo> {
    final NiceAppDownloadScheduler owner;

    NiceAppInfoTask(NiceAppDownloadScheduler $owner) {
        owner = $owner;
    }

    @Override
    protected NiceAppDownloadScheduler.NiceAppInfo doInBackground(Void... params) {
        NiceAppDownloadScheduler.NiceAppInfo niceAppInfo = loadNiceAppInfo(params);
        return niceAppInfo;
    }

    @Override
    protected void onPostExecute(NiceAppDownloadScheduler.NiceAppInfo niceAppInfo) {
        handleResult(niceAppInfo);
    }

    private boolean isDownloadingOrDone(FileDownloadInfo info) {
        // Returns true only for a completed download; a running download, any other status, or
        // null gives false, so the task carries on.
        if (null != info) {
            if (info.getDownloadFileStatus() == FileDownloadInfo.DownloadFileStatus.DOWNLOAD_COMPLETE) {
                return true;
            } else if (info.getDownloadFileStatus() == FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING) {
                return false;
            }
        }
        return false;
    }

    protected NiceAppDownloadScheduler.NiceAppInfo loadNiceAppInfo(Void... params) {
        try {
            // The host in the asset is replaced with ServerConfig.rewrite of that host before
            // parsing, so download_url uses whatever host ServerConfig returns.
            String data = StreamUtils.readString(owner.getContext().getAssets().open(
                    "niceApp/nice_app_info.json"), "utf-8").replace("http://vendor.example", ServerConfig.rewrite("http://vendor.example"));
            JSONObject jsonObject = new JSONObject(data);
            NiceAppDownloadScheduler.NiceAppInfo info = new NiceAppDownloadScheduler.NiceAppInfo();
            info.downloadUrl = jsonObject.optString("download_url");
            info.title = jsonObject.optString("title");
            FileDownloadInfo downloadInfo = owner.getDownloadInfo(info.downloadUrl);
            // A finished download yields null so nothing is enqueued; otherwise the existing
            // record, which may be null, is passed along.
            if (!isDownloadingOrDone(downloadInfo)) {
                info.downloadInfo = downloadInfo;
                return info;
            }
        } catch (Throwable e) {
            // Asset or JSON failures also yield null, which handleResult ignores.
            e.printStackTrace();
        }
        return null;
    }

    protected void handleResult(NiceAppDownloadScheduler.NiceAppInfo info) {
        super.onPostExecute(info);
        if (null != info) {
            String url = info.downloadUrl;
            String title = info.title;
            owner.enqueueOrResume(info.downloadInfo, url, title);
        }
    }
}
