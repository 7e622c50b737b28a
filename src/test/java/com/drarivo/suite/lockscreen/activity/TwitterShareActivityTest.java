/*
 * Robolectric test of the tweet screen's failure path. System properties send twitter4j's REST and
 * upload calls to a local port. A saved access token lets the screen try to send. The test then
 * polls the toasts reported by HostState until the share-failed text appears.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.TwitterTokenStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import twitter4j.auth.AccessToken;

/** A tweet that cannot reach Twitter (here 127.0.0.1, closed) ends in the share-failed toast and the editor stays. */
@RunWith(RobolectricTestRunner.class)
public class TwitterShareActivityTest {

    @Test
    public void unreachableTwitterReportsFailure() throws Exception {
        System.setProperty("twitter4j.restBaseURL", "http://127.0.0.1:9/1.1/");
        System.setProperty("twitter4j.uploadBaseURL", "http://127.0.0.1:9/1.1/");
        // ToastUtils is given the application before the activity starts, so the failure toast can
        // be shown.
        ToastUtils.init(RuntimeEnvironment.getApplication());
        TwitterTokenStore.saveAccessToken(new AccessToken("7-token", "secret"), RuntimeEnvironment.getApplication());
        TwitterShareActivity activity = Robolectric.buildActivity(TwitterShareActivity.class).setup().get();
        activity.contentEdit.setText("Hello from the lock screen");
        activity.findViewById(R.id.btn_send).performClick();

        String failed = activity.getString(R.string.share_fail);
        boolean shown = false;
        // Each round sleeps 50 ms and then drains the main looper, for up to 200 rounds, which is
        // about ten seconds. This gives work posted back from the send a chance to run.
        for (int i = 0; i < 200 && !shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = HostState.showingToasts().contains(failed);
        }
        assertTrue(shown);
        assertFalse(activity.isFinishing());
    }
}
