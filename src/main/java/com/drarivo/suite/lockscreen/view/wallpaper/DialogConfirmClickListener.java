/*
 * Confirm button of the download confirmation dialog: it closes the dialog held in
 * controller.contentRefresher, then starts an ApkDownloader download of the default recommended
 * wallpaper app's URL, shows a download-started toast and logs the WallpaperDownloadApp event.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.download.ApkDownloader;
import com.drarivo.suite.lockscreen.model.RecommendApp;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class DialogConfirmClickListener implements View.OnClickListener{
    final DownloadClickListener parent;

    DialogConfirmClickListener(DownloadClickListener downloadClickListener) {
        parent = downloadClickListener;
    }

    @Override
    public void onClick(View view) {
        parent.controller.contentRefresher.dismiss();
        RecommendApp defaultApp = AppSettings2.getDefaultNiceWallpaperApp();
        ApkDownloader apkDownloader = ApkDownloader.getInstance(parent.controller.getContext());
        // The download is labelled with the localized wallpaper app display name, not with a name
        // taken from the RecommendApp.
        apkDownloader.startDownload(defaultApp.getDownloadUrl(), parent.controller.getContext().getString(R.string.wallpaper_app_display_name));
        ToastUtils.showToast(R.string.download_start_file);
        MobclickAgent.onEvent(parent.controller.getContext(), "WallpaperDownloadApp");
    }
}
