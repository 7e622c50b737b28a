/*
 * Runs the Twitter OAuth handshake in a WebView. A background task fetches a request token and
 * loads its authorization page. Later, one of two tasks exchanges the verifier for an access
 * token, saves it, and then either returns a result or opens the share screen. Every network call
 * runs in doInBackground, and a TwitterException ends the flow by finishing the activity.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;

import com.garvinex.suite.utils.dialog.LoadingDialog;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.TwitterTokenStore;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Twitter OAuth in a WebView. Extra "login_action": 1 only stores the token, 2 then opens
 * TwitterShareActivity with the "image_path" extra.
 */
public class TwitterOAuthActivity extends Activity {

    LoadingDialog progressDialog;
    int loginAction;
    private WebView webView;
    private Twitter twitter;
    private RequestToken requestToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the activity acts as a plain login (action 1).
        loginAction = getIntent().getIntExtra("login_action", 1);
        twitter = new TwitterFactory().getInstance();
        // The consumer credentials must be set before RequestTokenTask runs, because getting a
        // request token needs them.
        twitter.setOAuthConsumer(getString(R.string.twitter_consumer_key), getString(R.string.twitter_consumer_secret));
        webView = new WebView(this);
        webView.setWebViewClient(new TwitterOAuthWebViewClient(this));
        setContentView(webView);
        new RequestTokenTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        LoadingDialog.dismiss(progressDialog);
        super.onDestroy();
    }

    /**
     * A static class with an explicit activity field, so it writes the activity's dialog and token
     * fields directly.
     */
    static class RequestTokenTask extends AsyncTask<Void, Void, RequestToken> {
        final TwitterOAuthActivity activity;

        RequestTokenTask(TwitterOAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the network call starts. The cancel listener receives
            // this task.
            activity.progressDialog = LoadingDialog.show(activity, "", R.anim.anim_loading, true,
                    new TwitterOAuthCancelListener(this));
        }

        @Override
        protected RequestToken doInBackground(Void... params) {
            try {
                return activity.twitter.getOAuthRequestToken("zuilocker://twitteractivity");
            } catch (TwitterException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(RequestToken token) {
            LoadingDialog.dismiss(activity.progressDialog);
            // A failed request leaves nothing to authorize, so the activity closes.
            if (token == null) {
                activity.finish();
                return;
            }
            // Kept for fetchAccessToken, which must exchange the verifier against this same
            // request token.
            activity.requestToken = token;
            activity.webView.loadUrl(token.getAuthorizationURL());
        }
    }

    /**
     * Runs on a background thread from either access-token task. The token is stored only on
     * success; null means the exchange failed.
     */
    private AccessToken fetchAccessToken(String verifier) {
        try {
            AccessToken token = twitter.getOAuthAccessToken(requestToken, verifier);
            TwitterTokenStore.saveAccessToken(token, getApplicationContext());
            return token;
        } catch (TwitterException e) {
            e.printStackTrace();
            return null;
        }
    }

    class LoginAccessTokenTask extends AsyncTask<String, Void, AccessToken> {
        @Override
        protected AccessToken doInBackground(String... params) {
            return fetchAccessToken(params[0]);
        }

        @Override
        protected void onPostExecute(AccessToken token) {
            // The caller gets RESULT_OK only when a token was obtained and saved.
            setResult(token != null ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }

    class ShareAccessTokenTask extends AsyncTask<String, Void, AccessToken> {
        @Override
        protected AccessToken doInBackground(String... params) {
            return fetchAccessToken(params[0]);
        }

        @Override
        protected void onPostExecute(AccessToken token) {
            if (token != null) {
                Intent intent = new Intent(TwitterOAuthActivity.this, TwitterShareActivity.class);
                // The image path is forwarded from the intent that started this activity. On
                // failure the screen just closes without setting a result.
                intent.putExtra("image_path", getIntent().getStringExtra("image_path"));
                startActivity(intent);
            }
            finish();
        }
    }
}
