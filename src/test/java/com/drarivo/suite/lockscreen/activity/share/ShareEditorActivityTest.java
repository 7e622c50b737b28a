/*
 * Drives the share editor activity through Robolectric, building it from an intent that carries a
 * platform extra and a description extra. It checks the live counter, the refusal of over-budget
 * text and the Weibo sign-in path. The editor helper prepares toasts and resets the process-wide
 * share helper before each build, so no test inherits a helper from an earlier one. Toasts are
 * read through HostState only after the main looper is idled, because they are posted rather than
 * shown inline. ShadowStatusesAPI records the status text handed to the Weibo upload, for the one
 * test that installs it.
 */
package com.drarivo.suite.lockscreen.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivo.share.AuthActivity;
import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.HostState;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The QZone editor starts with the description and counts down the budget as the text grows. */
@RunWith(RobolectricTestRunner.class)
public class ShareEditorActivityTest {

    @Test
    public void counterFollowsText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareEditorActivity.class);
        intent.putExtra("extra_platform", AuthActivity.Platform.QQ);
        intent.putExtra("EXTRA_SHARE_IMG_DESC", "hello");
        // setup() runs the activity up to resumed, so by the next lines the description extra is
        // already in the input field and the counter has been computed from it.
        ShareEditorActivity activity = Robolectric.buildActivity(ShareEditorActivity.class, intent).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.input_text);
        TextView counter = (TextView) activity.findViewById(R.id.share_num_text);
        assertEquals("hello", input.getText().toString());
        assertEquals(activity.getString(R.string.share_by_qzone), ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        HostState.assertWordOn(activity.findViewById(R.id.publish_btn), activity.getString(R.string.publish_btn));
        // The counter text is parsed as a plain integer; appending six characters to the five of
        // hello must lower it, so the counter counts down as text grows.
        int before = Integer.parseInt(counter.getText().toString());
        input.append(" world");
        assertTrue(Integer.parseInt(counter.getText().toString()) < before);
    }

    /**
     * Builds a fresh editor for one platform and starting text; callers get an activity that is
     * already set up and showing.
     */
    private static ShareEditorActivity editor(AuthActivity.Platform platform, String text) {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        // The helper is process-wide: a fresh process has none bound to an earlier test's stored Weibo token.
        ReflectionHelpers.setStaticField(ShareHelper.class, "instance", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareEditorActivity.class);
        intent.putExtra("extra_platform", platform);
        intent.putExtra("EXTRA_SHARE_IMG_DESC", text);
        return Robolectric.buildActivity(ShareEditorActivity.class, intent).setup().get();
    }

    @Test
    public void textOverBudgetIsRefusedNamingTheBudget() {
        StringBuilder text = new StringBuilder();
        // Fills the text with 250 copies of one CJK character; the test relies only on this being
        // over the QQ budget, however the editor weighs each character.
        for (int i = 0; i < 250; i++) {
            text.append('\u4e2d');
        }
        ShareEditorActivity activity = editor(AuthActivity.Platform.QQ, text.toString());
        activity.findViewById(R.id.publish_btn).performClick();
        // The refusal toast is posted to the main looper, so the looper is idled before the toast
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        String toast = HostState.showingToasts().get(0);
        // The toast must contain the activity's remainingCount as a decimal string; the field is
        // read rather than a fixed number being hard-coded.
        assertTrue(toast, toast.contains(String.valueOf(activity.remainingCount)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weiboPublishWithoutTokenSignsInFirst() {
        ShareEditorActivity activity = editor(AuthActivity.Platform.Weibo, "hello");
        activity.findViewById(R.id.publish_btn).performClick();
        // With no stored Weibo token the publish click starts AuthActivity for a result instead of
        // posting.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuthActivity.class.getName(), login.intent.getComponent().getClassName());
        // The Weibo stand-in refuses the sign-in: the editor says so and stays open.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, login.intent).create().get();
        shadowOf(activity).receiveResult(login.intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one toast is showing, the login-failure string; the brackets come from
        // List.toString of a one-element list.
        assertEquals("[" + activity.getString(R.string.login_fail) + "]", HostState.showingToasts().toString());
        assertFalse(activity.isFinishing());
    }

    /** Keeps the status text the Weibo upload is given. */
    @Implements(StatusesAPI.class)
    public static class ShadowStatusesAPI {
        /**
         * Static so the test body can read the value that the shadowed instance recorded.
         */
        static String content;

        @Implementation
        protected void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
            ShadowStatusesAPI.content = content;
        }
    }

    @Test
    @Config(shadows = ShadowStatusesAPI.class, instrumentedPackages = "com.sina.weibo.sdk.openapi.legacy")
    public void weiboPublishAfterSignInPostsTheEditedText() {
        ShareEditorActivity activity = editor(AuthActivity.Platform.Weibo, "hello");
        // A known path is set straight on the field so the test can check that it does not leak
        // into the posted status.
        activity.imagePath = "/sdcard/shot.jpg";
        activity.findViewById(R.id.publish_btn).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The signed-in result carries only the platform extra; no token is put into it.
        Intent signedIn = new Intent().putExtra("extra_platform", AuthActivity.Platform.Weibo);
        // needLogin off: only the publish step runs after a signed-in result.
        ReflectionHelpers.setField(activity, "needLogin", false);
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, signedIn);
        // The status is the edited text with its links, not the image path.
        assertTrue(ShadowStatusesAPI.content, ShadowStatusesAPI.content.contains("hello"));
        assertFalse(ShadowStatusesAPI.content, ShadowStatusesAPI.content.contains("shot.jpg"));
        // Finishing after the upload call shows that the publish path ran to its end.
        assertTrue(activity.isFinishing());
    }
}
