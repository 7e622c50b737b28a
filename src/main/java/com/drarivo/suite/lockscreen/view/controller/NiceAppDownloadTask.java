/*
 * Looks up the download record for the nice-app URL off the main thread. Back on the main thread,
 * it either hands over the finished file, or reports success and enqueues or resumes the download.
 * The result listener is only called when the host has a wallpaper, and the lookup is skipped
 * while niceAppInfo is still null.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.sdk.download.providers.FileDownloadInfo;
import com.drarivo.suite.lockscreen.view.lockerNews.b.NewsContainer;

class NiceAppDownloadTask extends AsyncTask<Void, Void, FileDownloadInfo> {

    final LockerNewsController controller;

    final NewsContainer.ResultListener listener;

    NiceAppDownloadTask(LockerNewsController controller, NewsContainer.ResultListener listener) {
        this.controller = controller;
        this.listener = listener;
    }


    @Override
    protected FileDownloadInfo doInBackground(Void[] voids) {

        FileDownloadInfo downloadInfo = null;

        if (controller.niceAppInfo != null) {
            downloadInfo = controller.getDownloadManager().getDownloadInfo(controller.niceAppInfo.downloadUrl);
        }

        return downloadInfo;
    }

    @Override
    protected void onPostExecute(FileDownloadInfo fileDownloadInfo) {
        super.onPostExecute(fileDownloadInfo);

        // All three checks must pass. For example, a complete download on a host with no wallpaper
        // falls to the else branch and is enqueued or resumed without any callback.
        if (controller.getDownloadManager().isDownloadComplete(fileDownloadInfo) && listener != null && !controller.hasNoWallpaper()) {
            MobclickAgent.onEvent(controller.getContext(), "LockerNewsClickNiceAppComplete");
            MobclickAgent.onEvent(controller.getContext(), "LockerNewsClickNiceAppDownloadComplete");

            // If handing over the file path throws, the listener gets onSuccess instead.
            try {
                listener.onFailure(fileDownloadInfo.getFilePath());
            } catch (Exception e) {
                e.printStackTrace();
                listener.onSuccess();
            }

        } else {
            if (listener != null && !controller.hasNoWallpaper()) {
                listener.onSuccess();
            }

            if (controller.niceAppInfo != null) {
                controller.getDownloadManager().enqueueOrResume(fileDownloadInfo, controller.niceAppInfo.downloadUrl, controller.niceAppInfo.title);
            }
        }

    }
}
