/*
 * Checks ShareHelper's two routes. A file share starts the system chooser, titled with the app's
 * prompt string, around an ACTION_SEND intent that carries the image type, a file Uri and the
 * text. WeChat, Weibo and Qzone shares report to a ShareListener whose callbacks are recorded as
 * strings, so their order and count are compared in one assertion.
 */
package com.drarivo.share.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void shareFileOpensTheSystemChooser() {
        Application app = RuntimeEnvironment.getApplication();
        ShareHelper.getInstance(app).shareFile(app, "/sdcard/a.jpg", "hello", false);

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.drarivo_sdk_share_please_choose), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The wrapped send intent travels in the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(new File("/sdcard/a.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void weChatWeiboAndQzoneReportTheStandInsAnswer() throws Exception {
        // Callbacks append in the order they arrive, and the final comparison depends on that
        // order.
        final List<String> results = new ArrayList<String>();
        ShareListener listener = new ShareListener() {
            @Override
            public void onSuccess(ShareHelper.Platform platform) {
                results.add("success " + platform);
            }

            @Override
            public void onFailure(ShareHelper.Platform platform) {
                results.add("failure " + platform);
            }

            @Override
            public void onUnavailable() {
                results.add("unavailable");
            }
        };
        ShareHelper helper = ShareHelper.getInstance(RuntimeEnvironment.getApplication());
        // WeChat is not installed on the stand-in: no transaction id, the listener hears onUnavailable.
        assertNull(helper.shareWebpage(R.drawable.ic_launcher, "t", "d", "http://127.0.0.1/", listener));
        helper.shareImageToWeibo("text", null, listener);
        // The Qzone share takes an Activity, so a plain one is created for it.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        helper.shareToQzone(activity, "t", "s", "http://127.0.0.1/", null, null, listener);
        // Up to 100 rounds of 20 ms until all three callbacks have arrived, idling the main looper
        // for those posted to it.
        for (int i = 0; i < 100 && results.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The string form checks count and order at once: unavailable from WeChat, then the Weibo
        // failure, then the Qzone failure, each named by its enum constant.
        assertEquals("[unavailable, failure Weibo, failure QZONE]", results.toString());
    }
}
