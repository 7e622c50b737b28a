/*
 * Scheduler variant that enqueues or resumes only when the fixed target package is not installed,
 * checking at call time and doing nothing otherwise.
 */
package com.drarivo.suite.lockscreen.logic.niceapp;

import android.content.Context;

import com.garvinex.suite.utils.app.PackageUtils;
import com.drarivo.sdk.download.providers.FileDownloadInfo;

public class NiceAppDownloadSkipper extends DownloadSchedulerBase {
    public NiceAppDownloadSkipper(Context context) {
        super(context);
    }

    private boolean isNiceAppInstalled() {
        return PackageUtils.isAppInstalled(getContext(), "com.brixd.niceapp");
    }

    @Override
    public void enqueueOrResume(FileDownloadInfo fileDownloadInfo, String url, String title) {
        if (!isNiceAppInstalled()) {
            super.enqueueOrResume(fileDownloadInfo, url, title);
        }
    }
}
