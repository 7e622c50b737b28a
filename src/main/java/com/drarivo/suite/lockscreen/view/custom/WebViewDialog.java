/*
 * An OverlayDialog whose content is an inflated browser layout: an action bar with title and back
 * controls, a web view, a progress bar, and a footer with back, forward and refresh buttons. The
 * constructor looks up the views, configures the web view and installs WebDialogChromeClient and
 * WebDialogViewClient, which report back through setProgress, setProgressBarVisible and
 * updateNavigationButtons. showWebPage sets the title, starts loading, chooses footer visibility
 * and then shows the overlay.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.ui.webview.ZMProgressBar;

public class WebViewDialog extends OverlayDialog {
    private RelativeLayout actionBar;
    private FrameLayout rightActionArea;
    private FrameLayout contentContainer;

    private View backButton;
    private View backArrow;
    private TextView backText;
    private ImageView icon;
    private ImageButton commitButton;
    private TextView titleView;
    private TextView rightTitleView;
    private View searchArea;
    private EditText searchInput;

    private View footer;
    private View browserBackButton;
    private View browserForwardButton;
    private View browserRefreshButton;
    private ZMProgressBar progressBar;

    /**
     * Package-visible so the navigation click listeners and web clients can drive it directly.
     */
    WebView webView;

    private DisplayMetrics displayMetrics;

    public WebViewDialog(Context context) {
        super(context, View.inflate(context, R.layout.webview_dialog, null));
        displayMetrics = context.getResources().getDisplayMetrics();
        actionBar = (RelativeLayout) getFrame().findViewById(R.id.action_bar);
        rightActionArea =  (FrameLayout) getFrame().findViewById(R.id.right_action_area);
        contentContainer = (FrameLayout) getFrame().findViewById(R.id.content_container);
        backButton = getFrame().findViewById(R.id.btn_back);
        backArrow = getFrame().findViewById(R.id.back_arrow);
        backText = (TextView) getFrame().findViewById(R.id.txt_back_text);
        icon = (ImageView) getFrame().findViewById(R.id.img_icon);
        commitButton = (ImageButton) getFrame().findViewById(R.id.btn_commit);
        titleView = (TextView) getFrame().findViewById(R.id.txt_title);
        rightTitleView = (TextView) getFrame().findViewById(R.id.txt_right_title);
        searchArea = getFrame().findViewById(R.id.search_area);
        searchInput = (EditText) getFrame().findViewById(R.id.search);

        footer = getFrame().findViewById(R.id.footer);
        progressBar = (ZMProgressBar) getFrame().findViewById(R.id.progress_bar);
        browserBackButton = getFrame().findViewById(R.id.btn_browser_back);
        browserForwardButton = getFrame().findViewById(R.id.btn_browser_forward);
        browserRefreshButton = getFrame().findViewById(R.id.btn_browser_refresh);
        webView = (WebView) getFrame().findViewById(R.id.web_view);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The app cache is capped at 4 MB (4 * 1024 * 1024 bytes) and stored under the app's cache
        // directory.
        webView.getSettings().setAppCacheMaxSize(4 * 1024 * 1024);
        // A wide viewport with overview mode lays pages out at their declared width and starts
        // zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        String mAppCachePath = context.getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(mAppCachePath);
        webView.getSettings().setAllowFileAccess(true);
        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebChromeClient(new WebDialogChromeClient(this));
        webView.setWebViewClient(new WebDialogViewClient(this));
        // commitButton and the browser refresh button both reload; backButton and backArrow both
        // dismiss.
        browserBackButton.setOnClickListener(new WebDialogBackClickListener(this));
        commitButton.setOnClickListener(new WebDialogReloadClickListener(this));
        browserForwardButton.setOnClickListener(new WebDialogForwardClickListener(this));
        browserRefreshButton.setOnClickListener(new WebDialogRefreshClickListener(this));
        backButton.setOnClickListener(new WebDialogCloseClickListener(this));
        backArrow.setOnClickListener(new WebDialogCancelClickListener(this));
    }

    final void updateNavigationButtons() {
        // Called after each finished load and each back or forward click, so the buttons follow
        // the web view's history.
        browserBackButton.setEnabled(webView.canGoBack());
        browserForwardButton.setEnabled(webView.canGoForward());
    }

    protected void setProgressBarVisible(boolean visible) {
        // INVISIBLE keeps the bar's space, so the layout does not shift when loading starts or
        // ends.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Receives 0 to 100 from the chrome client, and 2 or 100 from the view client.
     */
    protected void setProgress(float progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Loading starts before the overlay is shown; show returns early when already showing, so
     * calling this again loads a new page in place.
     */
    public void showWebPage(String url, String title, boolean showFooter) {
        titleView.setText(title);
        webView.loadUrl(url);
        backText.setVisibility(View.GONE);
        if(showFooter) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }
        super.show();
    }
}
