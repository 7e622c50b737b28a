/*
 * Checks the share text against the editor's remaining count, then shares by platform. For Weibo
 * it appends the share picture URL and a referral link to the text, then either asks for
 * authorization first or publishes the image. For QQ it publishes a Qzone link with a fixed title.
 * Text that is empty or too long only shows a toast.
 */
package com.drarivo.suite.lockscreen.activity.share;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.share.auth.ShareHelper;
import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.share.TextWidthUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class PublishClickListener implements View.OnClickListener {
    final ShareEditorActivity activity;

    PublishClickListener(ShareEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String content = activity.inputText.getText().toString();
        // Length is measured as TextWidthUtils width, not as a character count. A width of zero
        // means there is nothing to share.
        if (TextWidthUtils.getTextWidth(content) == 0) {
            ToastUtils.showToast(R.string.share_input_hint);
        } else if (TextWidthUtils.getTextWidth(content) > activity.remainingCount) {
            String error = activity.getString(R.string.share_input_limit);
            ToastUtils.showToast(TextWidthUtils.format(error, activity.remainingCount));
        } else {
            if (activity.platform == AuthActivity.Platform.Weibo) {
                String shareUrl = activity.getResources().getString(R.string.share_pic_url);

                StringBuilder builder = new StringBuilder(content);
                String tUrl = "";
                // Uses the product page below when the remote config value is empty or reading it
                // throws. tUrl starts empty, so only one base URL is ever added.
                try {
                    tUrl += MobclickAgent.getConfigParams(activity.getActivity(), "share_url_for_other");
                    if (TextUtils.isEmpty(tUrl)) {
                        tUrl += "http://lockscreen.example/products/lockscreen.html";
                    }
                } catch (Throwable e) {
                    tUrl += "http://lockscreen.example/products/lockscreen.html";
                }
                // The referral query is appended to whichever base was chosen, so the link always
                // carries weibo as its medium.
                tUrl += String.format("?utm_source=lockscreen_app&utm_campaign=referral&utm_medium=%s", "weibo");
                builder.append(shareUrl).append(tUrl);
                activity.shareDesc = builder.toString();

                // The full text is kept in shareDesc first. Without Weibo support, AuthActivity is
                // started with request code 10 and the platform extra; otherwise the image is
                // published straight away.
                if (!ShareHelper.getInstance(activity.getApplicationContext()).isWeiboSupported()) {
                    Intent intent = new Intent(activity, AuthActivity.class);
                    intent.putExtra("extra_platform", activity.platform);
                    activity.startActivityForResult(intent, 10);
                } else {
                    activity.publishImage(activity.shareDesc, activity.imagePath);
                }
            } else if (activity.platform == AuthActivity.Platform.QQ) {
                activity.publishLinkToQzone(activity.getResources().getString(R.string.share_title_for_qq), content, activity.imagePath);
            }
        }
    }
}
