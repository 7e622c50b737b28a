/*
 * Builds the Qzone share request on the ShareHelper executor thread and hands it to the Tencent
 * SDK. Only a non-empty title, summary and target URL go into the bundle, and the image list is
 * added only when at least one image field is set. A QzoneUiListener holding this task receives
 * the SDK result and reads the task's handler and listener, so the result is delivered on the
 * handler's thread.
 */
package com.drarivo.share.auth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;

class QzoneShareTask implements Runnable {
    final ShareHelper owner;
    final String title;
    final String summary;
    final String targetUrl;
    final String imageUrl;
    final String imageLocalPaty;
    final Tencent tencent;
    final Activity activity;
    final Handler handler;
    final ShareListener listener;

    QzoneShareTask(ShareHelper owner, String title, String summary, String targetUrl,
                   String imageUrl, String imageLocalPaty,
                   Tencent tencent, Activity activity, Handler handler, ShareListener listener) {
        this.owner = owner;
        this.title = title;
        this.summary = summary;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        this.imageLocalPaty = imageLocalPaty;
        this.tencent = tencent;
        this.activity = activity;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        if (!TextUtils.isEmpty(title)) {
            params.putString("title", title);
        }
        if (!TextUtils.isEmpty(summary)) {
            params.putString("summary", summary);
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            params.putString("targetUrl", targetUrl);
        }
        // Exactly one image goes into the list: the local path if the device supports SSO login
        // and a local path is given, otherwise the URL.
        if (!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(imageLocalPaty)) {
            ArrayList<String> imgs = new ArrayList<>();
            // With SSO support but an empty local path, this falls through to the URL branch.
            if (tencent.isSupportSSOLogin(activity) && !TextUtils.isEmpty(imageLocalPaty)) {
                imgs.add(imageLocalPaty);
            } else {
                imgs.add(imageUrl);
            }
            params.putStringArrayList("imageUrl", imgs);
        }
        // A new listener is made for each call, so each share's callbacks reach this task's own
        // handler and listener.
        tencent.shareToQzone(activity, params, new QzoneUiListener(this));
    }
}
