/*
 * Opens a font-manager app when it is installed and otherwise queues a download of its installer,
 * logging the click and the branch taken as analytics events. The listener takes everything from
 * its FontListFragment: the activity for the package check and intents, string resources, and the
 * fragment's downloadManager, which initData creates, so clicks must come after that has run.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.restful.ServerConfig;
import com.garvinex.suite.utils.app.PackageUtils;

import java.util.HashMap;

class DownloadFontManagerClickListener implements View.OnClickListener {

    DownloadFontManagerClickListener(final FontListFragment fontListFragment) {
        owner = fontListFragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.getActivity(), "ClickDownloadFontManager");

        // The package name checked here is the same one launched below, so an installed app is
        // started directly instead of being downloaded again.
        if(PackageUtils.isAppInstalled(owner.getActivity(), "com.xinmei365.font")) {
            MobclickAgent.onEvent(owner.getActivity(), "OpenFontManager");
            Intent intent = PackageUtils.getLaunchIntent(owner.getActivity(),
                    "com.xinmei365.font");
            owner.startActivity(intent);
        } else {
            MobclickAgent.onEvent(owner.getActivity(), "DownloadFontManager");

            // The fixed address goes through ServerConfig.rewrite before Uri.parse, so the request
            // uses whatever string that call returns.
            final Uri uri = Uri
                    .parse(ServerConfig.rewrite("https://upaicdn.xinmei365.com/newwfs/support/FontManager_sdk8d8e8cf8f9fdd472.apk"));
            final ZMDownloadManager.Request request = new ZMDownloadManager.Request(uri);
            request.setVisibleInDownloadsUi(true);
            request.setTitle(owner.getString(R.string.font_manager_app_name));
            request.setPrimaryKey("0");
            HashMap<String, String> otherParams = new HashMap<String, String>();
            otherParams.put("promotePosition", "DownloadFontFromSettingTypeface");
            request.setOtherKey(otherParams);

            request.setAllowedNetworkTypes(3);

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/");
            request.setIsPostData(true);
            // The fragment's single download manager is shared across clicks rather than built per
            // click; handleEnqueue also receives the activity.
            owner.downloadManager.handleEnqueue(owner.getActivity(), request);
        }

    }

    final FontListFragment owner;
}
