/*
 * Screen showing one web page in a WebView built in code. onCreate reads the optional "Title" and
 * "URL" extras, enables JavaScript, and ties page progress and page start and finish to the base
 * activity's progress display. Back, from the toolbar or the system key, first walks the WebView's
 * history and leaves the screen only when there is nothing left to go back to. onDestroy destroys
 * the WebView before the activity goes.
 */
package com.drarivo.ui.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarivo.ui.base.AbsActionBarActivity;

/**
 * 打开网页：Intent 中 "Title" 为标题，"URL" 为地址
 */
public class WebViewActivity extends AbsActionBarActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence title = getIntent().getCharSequenceExtra("Title");
        if (title != null) {
            setTitle(title.toString());
        }
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the toolbar back button also steps through page
                // history first.
                onBackPressed();
            }
        });
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                setProgressVisible(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setProgressVisible(false);
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra("URL");
        // Without a URL the activity shows an empty WebView.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
