/*
 * Reads the nice-app download URL and title from a bundled JSON asset off the main thread and
 * stores them on the controller, where NiceAppDownloadTask later reads them.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.os.AsyncTask;

import com.garvinex.suite.utils.io.StreamUtils;
import com.drarivo.suite.lockscreen.restful.ServerConfig;

import org.json.JSONObject;

import java.io.InputStream;

class NiceAppInfoLoadTask extends AsyncTask<Void, Void, Void> {

    final LockerNewsController controller;

    NiceAppInfoLoadTask(LockerNewsController controller) {
        this.controller = controller;
    }

    @Override
    protected Void doInBackground(Void[] voids) {
        try {

            InputStream is = controller.getContext().getAssets().open("niceApp/nice_app_info.json");
            // Each occurrence of the fixed host prefix is replaced by whatever
            // ServerConfig.rewrite returns for it, before the JSON is parsed.
            String json = StreamUtils.readString(is, "utf-8").replace("http://vendor.example", ServerConfig.rewrite("http://vendor.example"));
            JSONObject object = new JSONObject(json);
            controller.niceAppInfo = new LockerNewsController.NiceAppInfo();
            controller.niceAppInfo.downloadUrl = object.optString("download_url");
            controller.niceAppInfo.title = object.optString("title");

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
