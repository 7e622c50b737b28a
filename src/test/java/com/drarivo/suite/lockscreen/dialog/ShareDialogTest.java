/*
 * Tests the share dialog in its two modes. Confirm mode has a single action button and no share
 * buttons. Share mode sends QZone taps straight to the listener, while the Weibo button starts
 * ContributeDescriptionActivity for sign-in. The second test completes that sign-in with a token
 * written through AccessTokenKeeper and checks that the listener then gets onSinaShare. The
 * lockscreen.server property set in that test is cleared after each test.
 */
package com.drarivo.suite.lockscreen.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.ContributeDescriptionActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.demo.AccessTokenKeeper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The share dialog passes QZone to its listener and sends Weibo without the app through login. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @After
    public void clearServer() {
        // Runs even when a test fails midway, so the property does not carry into the next test.
        System.clearProperty("lockscreen.server");
    }

    @Test
    public void confirmDialogShowsItsActionWithoutShareButtons() {
        ShareDialog dialog = new ShareDialog(Robolectric.buildActivity(Activity.class).setup().get());
        // true selects confirm mode; the button reads OK whatever text is given.
        dialog.showContent("unlock", true);
        assertTrue(dialog.findViewById(R.id.btn_txt).isShown());
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.btn_txt)).getText().toString());
        assertFalse(dialog.findViewById(R.id.share_layout_qzone_btn).isShown());
        assertFalse(dialog.findViewById(R.id.share_layout_sina_btn).isShown());
    }

    @Test
    public void shareButtonsReachListenerOrLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<String>();
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setListener(new ShareDialog.ShareDialogListener() {
            public void onConfirm() { calls.add("confirm"); }
            public void onSinaShare() { calls.add("sina"); }
            public void onQzoneShare() { calls.add("qzone"); }
        });
        dialog.showContent("unlock", false);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.share_layout_box).getVisibility());
        dialog.findViewById(R.id.share_layout_qzone_btn).performClick();
        // The QZone tap reaches the listener directly, and no activity is started for it.
        assertEquals("[qzone]", calls.toString());

        dialog.findViewById(R.id.share_layout_sina_btn).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContributeDescriptionActivity.class.getName(), login.getComponent().getClassName());

        // The Weibo sign-in answers with a token (a stored one here): the relay's result reaches the listener.
        System.setProperty("lockscreen.server", "http://127.0.0.1:9");
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setToken("token");
        token.setUid("42");
        // The expiry is 3,600,000 ms, one hour ahead, so the stored token has not expired when the
        // sign-in reads it.
        token.setExpiresTime(System.currentTimeMillis() + 3600000L);
        AccessTokenKeeper.writeAccessToken(RuntimeEnvironment.getApplication(), token);
        ContributeDescriptionActivity relay = Robolectric.buildActivity(ContributeDescriptionActivity.class, login).setup().get();
        Intent auth = shadowOf(relay).getNextStartedActivity();
        // Only create() runs; the sign-in activity's result is then passed back to the relay by
        // hand.
        AuthActivity authActivity = Robolectric.buildActivity(AuthActivity.class, auth).create().get();
        shadowOf(relay).receiveResult(auth, shadowOf(authActivity).getResultCode(), shadowOf(authActivity).getResultIntent());
        // The listener now holds both calls, in the order they were made.
        assertEquals("[qzone, sina]", calls.toString());
    }
}
