/*
 * Opens a profile page on click. It first targets the installed Weibo client's profile activity
 * directly. If that package is missing, or the explicit intent can't be resolved, it falls back to
 * a plain view intent for a web page that any handler can open. Both failure cases reach the
 * fallback by throwing, so the catch block is the single fallback route.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.intent.IntentUtils;

class AboutZuimeiWeiboClickListener implements View.OnClickListener {
    final AboutZuimeiActivity activity;

    AboutZuimeiWeiboClickListener(AboutZuimeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            if (PackageUtils.isPackageInstalled(activity.getApplicationContext(), "com.sina.weibo")) {
                ComponentName cn = new ComponentName("com.sina.weibo",
                        "com.sina.weibo.ProfileInfoActivity");
                i.setData(Uri.parse("http://weibo.cn/qr/userinfo/?uid=1000000000"));
                // NEW_TASK starts the other app's activity in its own task instead of this
                // activity's task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setComponent(cn);
                if (IntentUtils.isIntentAvailable(activity.getApplicationContext(), i)) {
                    activity.startActivity(i);
                } else {
                    // Throwing here, as at the outer else, sends control into the web fallback
                    // below.
                    throw new Exception();
                }
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
            // Failures in the fallback are ignored, so with no handler for the web page the click
            // does nothing.
            try {
                Intent i = new Intent();
                i.setAction("android.intent.action.VIEW");
                i.setData(Uri.parse("http://weibo.com/sampleapp"));
                activity.startActivity(i);
            } catch (Exception ex) {
            }
        }
    }
}
