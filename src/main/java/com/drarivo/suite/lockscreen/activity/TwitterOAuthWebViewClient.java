/*
 * Drives the OAuth web page. Every link is loaded inside the same WebView, and a loading dialog
 * covers each page load. When a page finishes on the app's callback scheme, the oauth_verifier
 * query value goes to an access-token task chosen by the activity's loginAction: 1 runs the login
 * task and 2 the share task.
 */
package com.drarivo.suite.lockscreen.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvinex.suite.utils.dialog.LoadingDialog;
import com.drarivo.suite.lockscreen.R;

class TwitterOAuthWebViewClient extends WebViewClient {
    final TwitterOAuthActivity activity;

    TwitterOAuthWebViewClient(TwitterOAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading here and returning true keeps navigation inside this WebView instead of handing
        // it to an external browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The previous dialog is dismissed first so dialogs don't stack when a new page starts
        // before the last one finished.
        LoadingDialog.dismiss(activity.progressDialog);
        activity.progressDialog = LoadingDialog.show(activity, "",
                R.anim.anim_loading, true, null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingDialog.dismiss(activity.progressDialog);
        // Any other page only ends the loading state; a missing oauth_verifier reaches the task as
        // null.
        if (url != null && url.startsWith("zuilocker://twitteractivity")) {
            Uri uri = Uri.parse(url);
            String verifier = uri.getQueryParameter("oauth_verifier");
            final String[] params = new String[1];
            params[0] = verifier;
            // Any loginAction other than 1 or 2 starts no task, and the screen stays open.
            if (activity.loginAction == 1) {
                activity.new LoginAccessTokenTask().execute(params);
            } else if (activity.loginAction == 2) {
                activity.new ShareAccessTokenTask().execute(params);
            }
        }
    }
}
