/*
 * Obtains a Weibo or QQ access token for the platform named in the launching intent and returns it
 * as an activity result. A still-valid saved session is returned at once; otherwise the platform's
 * login runs and reports through WeiboAuthListener or QqAuthListener to an AuthCallback, which
 * calls onWeiboTokenReceived or onQqTokenReceived. Outcomes end in finish() with RESULT_OK plus
 * the platform and a ShareContent, RESULT_CANCELED, or -10000 for errors and no network.
 */
package com.drarivo.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.drarivo.share.model.ShareContent;

import org.json.JSONObject;

public class AuthActivity extends Activity {

    /**
     * Serialized under "extra_platform" in both the launching intent and the result intent,
     * telling the caller which login produced the token.
     */
    public enum Platform {
        Weibo,
        QQ,
    }

    private WeiboAuth weiboAuth;
    /**
     * Set from the intent; when true, a successful Weibo login also starts WeiboUserInfoFetcher
     * before the activity finishes.
     */
    private boolean attentionOfficialWeibo;

    private Tencent tencent;
    private Platform platform;

    // Weibo
    private com.sina.weibo.sdk.auth.Oauth2AccessToken weiboAccessToken;
    private com.sina.weibo.sdk.auth.sso.SsoHandler ssoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        // With no extras or no platform the activity finishes without calling setResult, so the
        // caller receives Activity.RESULT_CANCELED and no data.
        if(extras == null) {
            finish();
            return;
        }

        platform = (Platform) extras.getSerializable("extra_platform");
        if(platform == null) {
            finish();
            return;
        }

        attentionOfficialWeibo = extras.getBoolean("extra_is_attention_official_weibo", true);

        switch (platform) {
            case Weibo:
                // Token saved by an earlier Weibo login; loginWithWeibo reuses it while its
                // session is valid.
                weiboAccessToken = com.sina.weibo.sdk.demo.AccessTokenKeeper.readAccessToken(AuthActivity.this);
                String appKey = getResources().getString(ResourceIds.StringIds.drarivo_sdk_share_weibo_appkey);
                String redirectUrl = getResources().getString(ResourceIds.StringIds.drarivo_sdk_share_weibo_redirect_url);
                String scope = getResources().getString(ResourceIds.StringIds.drarivo_sdk_share_weibo_scope);
                weiboAuth = new WeiboAuth(this, appKey, redirectUrl, scope);
                loginWithWeibo();
                break;

            case QQ:
                String id = getResources().getString(ResourceIds.StringIds.drarivo_sdk_share_qq_openid);
                Context ctx = getApplicationContext();
                tencent = Tencent.createInstance(id, ctx);
                loginWithQq();
                break;
        }
    }

    private void loginWithWeibo() {
        if (weiboAccessToken.isSessionValid()) {
            // The uid goes in the first parameter and the access token in the second, matching
            // WeiboAuthListener, so both paths build ShareContent alike.
            onWeiboTokenReceived(weiboAccessToken.getUid(), weiboAccessToken.getToken(), "" + weiboAccessToken.getExpiresTime());
        } else {
            if (!isNetworkAvailable(getApplicationContext())) {
                // -10000 is also the code WeiboAuthResultHandler sets on authorization errors.
                setResult(-10000);
                finish();
                return;
            }

            // Kept in a field because the SSO flow returns through onActivityResult, which
            // forwards to it.
            ssoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler(this, weiboAuth);
            ssoHandler.authorize(new WeiboAuthListener(new WeiboAuthResultHandler(this)));
        }
    }

    /**
     * Optionally starts the follow-up request thread without waiting for it, then returns
     * RESULT_OK with Platform.Weibo and a ShareContent built from the strings in the order
     * received.
     */
    final void onWeiboTokenReceived(String token, String uid, String expires) {
        // If needed, attention official weibo user
        if (attentionOfficialWeibo) {
            WeiboUserInfoFetcher fetcher = new WeiboUserInfoFetcher(this, token, uid, expires);
            fetcher.start();
        }

        Intent intent = new Intent();
        intent.putExtra("extra_platform", Platform.Weibo);
        intent.putExtra("extra_result_model", new ShareContent(token, uid, expires));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loginWithQq() {
        if (tencent.isSessionValid()) {
            onQqTokenReceived(tencent.getOpenId(), tencent.getAccessToken(), tencent.getExpiresIn() + "");
        } else {
            // Login is refused only when there is no connected network and the QQ client cannot
            // handle SSO login; either one alone lets tencent.login proceed.
            if (!isNetworkAvailable(getApplicationContext()) && !tencent.isSupportSSOLogin(this)) {
                setResult(-10000);
                finish();
                return;
            }

            tencent.login(this, "all", new QqAuthListener(new QqAuthResultHandler(this)));
        }
    }

    /**
     * Receives the openid first and the access token second, from both loginWithQq and
     * QqAuthListener.
     */
    final void onQqTokenReceived(String token, String uid, String expires) {
        Intent intent = new Intent();
        intent.putExtra("extra_platform", Platform.QQ);
        intent.putExtra("extra_result_model", new ShareContent(token, uid, expires));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ssoHandler exists only on the Weibo path without a valid saved token; in other cases
        // results are not forwarded.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Implemented by WeiboAuthResultHandler and QqAuthResultHandler, which turn each outcome into
     * the matching activity method or result code followed by finish().
     */
    interface AuthCallback {
        void onSuccess(String token, String uid, String expires);
        void onError2();
        void onCancel2();
    }

    private final class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
        private AuthCallback callback;

        public WeiboAuthListener(AuthCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(Bundle values) {
            // Replaces the field with the newly parsed token and saves it only when valid, so the
            // next launch can skip authorization.
            weiboAccessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);
            if (weiboAccessToken.isSessionValid()) {
                com.sina.weibo.sdk.demo.AccessTokenKeeper.writeAccessToken(getApplicationContext(), weiboAccessToken);

                if(callback != null) {
                    // Bundle.getString returns null for a missing key, so an absent value is
                    // passed on as null.
                    callback.onSuccess(values.getString("uid")
                            , values.getString("access_token")
                            , values.getString("expires_in"));
                }
            } else {
                if(callback != null) {
                    callback.onError2();
                }
            }
        }

        @Override
        public void onCancel() {
            if(callback != null) {
                callback.onCancel2();
            }
        }

        @Override
        public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
            if(callback != null) {
                callback.onError2();
            }
        }
    }

    private class QqAuthListener implements IUiListener {
        private AuthCallback callback;

        public QqAuthListener(AuthCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(Object o) {
            parseToken((JSONObject) o);
        }

        protected void parseToken(JSONObject values) {
            if(callback != null) {
                // optString yields an empty string for a missing key, unlike the Weibo listener's
                // Bundle lookups.
                callback.onSuccess(values.optString("openid")
                        , values.optString("access_token")
                        , values.optString("expires_in"));
            }
        }

        @Override
        public void onError(UiError uiError) {
            if(callback != null) {
                callback.onError2();
            }
        }

        @Override
        public void onCancel() {
            if(callback != null) {
                callback.onCancel2();
            }
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a missing ConnectivityManager or a
     * null info array gives false.
     */
    private static boolean isNetworkAvailable(Context context) {
        boolean ret = false;
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo[] info = conn.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if(info[i].getState() == NetworkInfo.State.CONNECTED) {
                        ret = true;
                        break;
                    }
                }
            }
        }
        return ret;
    }
}
