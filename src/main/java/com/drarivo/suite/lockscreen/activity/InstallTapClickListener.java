/*
 * Starts the download of a promoted app from the install-guide screen. Rapid repeat taps are
 * ignored; otherwise an analytics event is logged and, only if a network is available, a download
 * request is built and queued with ZMDownloadManager. A DownloadCompleteRegistrar is then
 * registered for that manager. No network, or any error while setting this up, shows the same
 * connection-failure toast.
 */
package com.drarivo.suite.lockscreen.activity;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.garvinex.suite.utils.network.NetworkChecker;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.logic.download.DownloadCompleteRegistrar;
import com.drarivo.suite.lockscreen.restful.ServerConfig;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class InstallTapClickListener implements View.OnClickListener {

    final GuideInstallTapForAppsActivity activity;

    InstallTapClickListener(GuideInstallTapForAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Throttles double taps, so one burst of taps queues at most one download.
        if (!ClickThrottle.isRapidClick()) {
            MobclickAgent.onEvent(activity.getActivity(), "TapForAppsTryToInstall");
            // Checks connectivity before anything is queued; offline taps only log the first event
            // and show the failure toast.
            if (NetworkChecker.isNetworkAvailable(activity.getActivity())) {
                try {
                    MobclickAgent.onEvent(activity.getActivity(), "ControlPanelPromoteZuiAppDownload");
                    ZMDownloadManager mZMDownloadManager = new ZMDownloadManager(activity.getActivity(), activity.getActivity().getContentResolver(), activity.getActivity()
                            .getPackageName());
                    // The fixed download address is passed through ServerConfig.rewrite before
                    // being parsed.
                    Uri uri = Uri.parse(ServerConfig.rewrite("https://downloads.example/apk/com.brixd.niceapp?source=locker"));
                    ZMDownloadManager.Request request = new ZMDownloadManager.Request(uri);

                    request.setVisibleInDownloadsUi(true);
                    String title = activity.getActivity().getResources().getString(R.string.control_panel_promote_zuiapp_dialog_notification_title);
                    request.setTitle(title);
                    request.setAllowedNetworkTypes(3);
                    // Saves the file in the public Downloads directory and shows it in the
                    // downloads UI under the string-resource title.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/");
                    request.setIsPostData(false);
                    mZMDownloadManager.handleEnqueue(activity.getActivity(), request);

                    // Registered after queueing and given the application context, so it does not
                    // depend on this activity staying alive.
                    DownloadCompleteRegistrar downloadCompleteRegistrar = new DownloadCompleteRegistrar();
                    downloadCompleteRegistrar.register(mZMDownloadManager, activity.getActivity().getApplicationContext());

                } catch (Throwable e) {
                    ToastUtils.showToast(R.string.contribute_connection_fail);
                }
            } else {
                ToastUtils.showToast(R.string.contribute_connection_fail);
            }
        }
    }

}
