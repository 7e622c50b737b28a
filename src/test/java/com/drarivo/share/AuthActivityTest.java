/*
 * Starts AuthActivity with the platform in the extra_platform extra and checks the result it
 * finishes with. A sign-in that ends in an error finishes with result code -10000. A Weibo token
 * stored with AccessTokenKeeper before the activity is created comes back as RESULT_OK, packed
 * into a ShareContent. A shadow of the Weibo FriendshipsAPI captures the token that the
 * official-account follow is made with.
 */
package com.drarivo.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drarivo.share.model.ShareContent;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.demo.AccessTokenKeeper;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    private Activity login(AuthActivity.Platform platform) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class);
        intent.putExtra("extra_platform", platform);
        // These tests turn the official-account follow off; the follow test leaves this extra
        // unset.
        intent.putExtra("extra_is_attention_official_weibo", false);
        return Robolectric.buildActivity(AuthActivity.class, intent).create().get();
    }

    @Test
    public void qqAndWeiboLoginReportTheStandInsFailure() {
        // The QQ and Weibo stand-ins answer every sign-in with an error, which the activity returns as -10000.
        for (AuthActivity.Platform platform : AuthActivity.Platform.values()) {
            Activity activity = login(platform);
            assertTrue(activity.isFinishing());
            assertEquals(-10000, shadowOf(activity).getResultCode());
        }
    }

    @Test
    public void storedWeiboTokenIsReturnedWithoutSignIn() {
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setToken("token");
        token.setUid("42");
        // The expiry is one hour (3,600,000 ms) after now, so the stored token has not expired
        // when the activity reads it.
        token.setExpiresTime(System.currentTimeMillis() + 3600000L);
        AccessTokenKeeper.writeAccessToken(RuntimeEnvironment.getApplication(), token);

        Activity activity = login(AuthActivity.Platform.Weibo);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(AuthActivity.Platform.Weibo, result.getSerializableExtra("extra_platform"));
        ShareContent content = (ShareContent) result.getSerializableExtra("extra_result_model");
        // Id first, then token, as the fresh Weibo sign-in and QQ hand them on.
        assertEquals("42", content.title);
        assertEquals("token", content.description);
        // The expiry time travels as its decimal string in the url field.
        assertEquals(String.valueOf(token.getExpiresTime()), content.url);
    }

    /** Keeps the token the official-account follow is made with. */
    @Implements(FriendshipsAPI.class)
    public static class ShadowFriendshipsAPI {
        /**
         * Static and volatile because the constructor can run on another thread while the test
         * thread polls this field.
         */
        static volatile Oauth2AccessToken token;

        @Implementation
        protected void __constructor__(Oauth2AccessToken accessToken) {
            token = accessToken;
        }
    }

    /**
     * Listing the Weibo SDK package under instrumentedPackages has Robolectric instrument it, so
     * the shadow's constructor hook takes effect.
     */
    @Test
    @Config(shadows = ShadowFriendshipsAPI.class, instrumentedPackages = "com.sina.weibo.sdk.openapi.legacy")
    public void officialAccountIsFollowedWithTheUsersToken() throws Exception {
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setToken("token");
        token.setUid("42");
        token.setExpiresTime(System.currentTimeMillis() + 3600000L);
        AccessTokenKeeper.writeAccessToken(RuntimeEnvironment.getApplication(), token);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class);
        intent.putExtra("extra_platform", AuthActivity.Platform.Weibo);
        // The follow extra is absent here, so the activity follows the official account with the
        // stored token.
        Robolectric.buildActivity(AuthActivity.class, intent).create();
        // Waits up to 100 times 20 ms, about 2 seconds, for the follow to construct the API.
        for (int i = 0; i < 100 && ShadowFriendshipsAPI.token == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("token", ShadowFriendshipsAPI.token.getToken());
        assertEquals("42", ShadowFriendshipsAPI.token.getUid());
    }
}
