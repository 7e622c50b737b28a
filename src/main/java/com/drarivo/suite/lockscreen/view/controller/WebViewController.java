/*
 * Runs a full-screen WebView inside the lock screen. show() inflates the view on first use, builds
 * a new WebView, attaches the root to the host's container and starts a 300 ms focus loop. hide()
 * fades the root out and, when the fade ends, detaches it and destroys the WebView; if show() ran
 * meanwhile and cleared the hiding flag, the page fades back in instead. The animating and hiding
 * flags are shared between these paths and the attach listener. Events from onDispatch can lay a
 * password popup or a red-packet view over the page, fading it out and back in around them.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.ui.webview.ZMProgressBar;

/**
 * Full-screen browser inside the lock screen. A new WebView is built on each show; the previous
 * one is destroyed then, or after the hide fade ends.
 */
public class WebViewController extends BaseViewController {
    /**
     * This is set while a fade-in after attaching or the hide fade-out runs; hide() does nothing
     * while it is true, so a second hide during a fade is dropped.
     */
    boolean animating;
    /**
     * This is true while the hide fade-out runs and no show() has been requested since.
     */
    boolean hiding;

    private ImageView backButton;
    /**
     * Last URL given to loadUrl; it is never cleared, so once set it makes the refresh button use
     * reload().
     */
    String url;
    WebView webView;
    private FrameLayout webViewBox;
    /**
     * Password popup, created by the first showPopup call and reused afterwards with new options.
     */
    LockScreenController popup;
    private RelativeLayout progressBox;
    ZMProgressBar progressBar;
    TextView titleView;
    private ImageView refreshButton;
    private ImageView spinnerImage;
    /**
     * Last markup given to loadHtml; refresh re-posts it only while url is empty.
     */
    String html;
    private RedPacketViewController redPacketView;
    /**
     * Set when a red packet closes an open password popup, so the popup's onDismissed skips
     * restoring the page; the red-packet view's onHidden does that instead.
     */
    boolean pendingRedPacket;
    View rootView;
    /**
     * When this is false, page titles reported by the WebView don't overwrite the title given to
     * loadHtml or loadUrl; the value persists across later loads.
     */
    boolean updateTitle = true;
    Handler focusHandler = new FocusRetryHandler(this, Looper.getMainLooper());
    private Handler spinnerHandler = new HideSpinnerHandler(this, Looper.getMainLooper());

    public WebViewController(LockScreenHost lockScreenHost) {
        super(lockScreenHost);
    }

    @Override
    public void show() {
        // This runs even when the page is already showing, so a repeat show() replaces the WebView
        // and drops the loaded page.
        ensureViewReady();
        // A show during the hide fade-out keeps the page; the fade end fades it back in.
        hiding = false;
        // Attaching is skipped while the root still has a parent, and that includes the hide
        // fade-out, because the root stays attached until the fade ends.
        if (!isShowing()) {
            // Attaching fires the attach listener, which fades the root in.
            getContainer().addView(rootView, getLayoutParams());
            getHost().addView(this);
            rootView.requestFocus();
            focusHandler.sendEmptyMessageDelayed(10001, 300);
            if (listener != null) {
                listener.onShown(rootView);
            }
        }
    }

    @Override
    public boolean isOverlay() {
        // True only while the progress box is visible; it is set GONE at inflation and by
        // hideSpinner().
        return progressBox.getVisibility() == View.VISIBLE;
    }

    private void ensureViewReady() {
        if (rootView == null) {
            inflateView();
            bindListeners();
        }
        // A fresh WebView is created on every show
        setupWebView();
    }

    /**
     * Inflates the layout once and caches its child views; the progress box starts hidden.
     */
    private void inflateView() {
        pendingRedPacket = false;
        rootView = View.inflate(getContext(), R.layout.locker_news_web_view_controller, null);
        this.titleView = (TextView) rootView.findViewById(R.id.txt_title);
        this.backButton = (ImageView) rootView.findViewById(R.id.img_back);
        this.refreshButton = (ImageView) rootView.findViewById(R.id.img_refresh);
        webViewBox = (FrameLayout) rootView.findViewById(R.id.web_view_box);
        this.progressBox = (RelativeLayout) rootView.findViewById(R.id.progress_box);
        progressBox.setVisibility(View.GONE);
        this.progressBar = (ZMProgressBar) rootView.findViewById(R.id.progress_bar);
        ((ViewGroup) rootView.findViewById(R.id.progress_click_box)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.spinnerImage = (ImageView) rootView.findViewById(R.id.image_spinner);
    }

    /**
     * Stops the spinner's frame animation when its background is a running AnimationDrawable, then
     * hides the progress box; any other background is just hidden with the box.
     */
    final void hideSpinner() {
        if (spinnerImage.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) spinnerImage.getBackground();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        progressBox.setVisibility(View.GONE);
    }

    /**
     * Replaces any current WebView with a new one that fills the box, then configures it and
     * attaches its clients.
     */
    private void setupWebView() {
        // The old WebView is destroyed first, which also clears its cache, history and form data.
        if (webView != null) {
            destroyWebView();
        }
        webViewBox.removeAllViews();
        webView = new WebView(getContext());
        // -1 is MATCH_PARENT for both width and height.
        webViewBox.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 4194304 bytes is 4 MiB.
        webView.getSettings().setAppCacheMaxSize(4194304L);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        String dir = getContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAllowFileAccess(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (updateTitle) {
                    titleView.setText(title);
                }
            }

            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the requested size; for example, a request of 5 MB gets a 10 MB
                // quota.
                quotaUpdater.updateQuota(2L * requiredStorage);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                progressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link loads in this same WebView; returning true tells WebView the
                // navigation has been handled.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                // A small non-zero value shows the bar at once, before the first onProgressChanged
                // report.
                progressBar.setProgress(2.0F);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Focus returns to the root after each load, so its key listener, not the WebView,
                // keeps getting the back key.
                rootView.requestFocus();
                progressBar.setProgress(100.0F);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Needs show() first, since titleView and webView are set there; the markup is loaded with no
     * base URL.
     */
    public void loadHtml(String title, String html) {
        this.html = html;
        this.titleView.setText(title);
        webView.loadDataWithBaseURL(null, this.html, "text/html", "UTF-8", null);
    }

    /**
     * The updateTitle value stays for later loads, loadUrl included.
     */
    public void loadHtmlWithTitleUpdate(String title, String html, boolean updateTitle) {
        this.updateTitle = updateTitle;
        loadHtml(title, html);
    }

    /**
     * A null or empty url still sets the title but loads nothing, so the current page stays.
     */
    public void loadUrl(String title, String url) {
        this.url = url;
        this.titleView.setText(title);
        if (!TextUtils.isEmpty(this.url)) {
            webView.loadUrl(this.url);
        }
    }

    /**
     * Called once, right after inflation, so the listeners survive later WebView swaps; they read
     * the webView field at event time.
     */
    private void bindListeners() {
        this.rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Handles only the back key (KEYCODE_BACK, 4) on ACTION_DOWN (0); key-up events
                // and other keys pass through.
                if (keyCode != 4 || event.getAction() != 0) {
                    return false;
                }
                // Back walks the WebView history first and hides the page only when no history is
                // left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    hide();
                }
                return true;
            }
        });
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes every touch that reaches the root, so nothing beneath the full-screen
                // page reacts.
                return true;
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: after loadHtml with no URL ever set, refresh re-posts the markup; once
                // loadUrl has set a URL, reload() is used even if html is set.
                if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(html)) {
                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                } else {
                    webView.reload();
                }
            }
        });
        // Each attach fades the root in over 260 ms with animating set, so a hide() during that
        // fade is ignored; a detach starts a fade-out.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View view) {
                ViewAnimations.fadeOut(view, 260, null);
            }

            @Override
            public void onViewAttachedToWindow(View view) {
                ViewAnimations.fadeIn(view, 260, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animating = false;
                    }
                });
            }
        });
    }

    @Override
    public void hide() {
        if (rootView != null) {
            // Stops the focus loop and any pending spinner-hide message before fading.
            focusHandler.removeMessages(10001);
            this.spinnerHandler.removeMessages(32);
            if (isShowing() && !animating) {
                // show() clears this during the fade, and that turns the teardown into a restore.
                hiding = true;
                ViewAnimations.fadeOut(rootView, 260, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // show() ran during the fade, so the page stays attached: it fades back
                        // in, regains focus, restarts the focus loop and the listener is told it
                        // is shown again.
                        if (!hiding) {
                            animating = false;
                            ViewAnimations.fadeIn(rootView, 260, null);
                            rootView.requestFocus();
                            focusHandler.sendEmptyMessageDelayed(10001, 300);
                            if (listener != null) {
                                listener.onShown(rootView);
                            }
                            return;
                        }
                        hiding = false;
                        // The root is removed from the container before the WebView is destroyed,
                        // and only then is this controller removed from the host; animating is
                        // cleared last.
                        getContainer().removeView(rootView);
                        destroyWebView();
                        getHost().removeView(WebViewController.this);
                        animating = false;
                    }
                });
                // An open password popup closes together with the page.
                if (popup != null && popup.isShowing()) {
                    popup.hide();
                }
                if (listener != null) {
                    listener.onHidden(rootView);
                }
            }
        }
    }

    /**
     * Clears the cache, history and form data, detaches the WebView, destroys it and nulls the
     * field. Any throwable, including one from an already null webView, is printed and swallowed,
     * and the field keeps its value if a step before the last fails.
     */
    final void destroyWebView() {
        try {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            ((ViewGroup) webView.getParent()).removeAllViews();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Sets the listener told when this view shows and hides; show() shows it.
     */
    void showPopup(ViewListener listener) {
        setGestureListener(listener);
    }

    /**
     * Fades the page out and shows the password popup, building it on first use and otherwise
     * passing the new listener through setOptions; if the popup is already showing, nothing
     * happens.
     */
    private void showPopup(DismissableController.DismissListener dismissListener) {
        if (popup == null || !popup.isShowing()) {
            ViewAnimations.fadeOut(rootView, 260, null);
            if (popup == null) {
                popup = new LockScreenController(getHost(), dismissListener);
            } else {
                popup.setOptions(dismissListener);
            }
            popup.show();
        }
    }

    @Override
    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    @Override
    public boolean onDispatch(ObserverRegistry observerRegistry, Bundle bundle) {
        if (bundle != null) {
            ObserveType powerKeyEvent = (ObserveType) bundle.getSerializable("extra_observe_type");
            if (powerKeyEvent != null) {
                switch (powerKeyEvent) {
                    case POWER_KEY_LONG_CLICK:
                        if (LockPolicyUtils.isPasswordRequired()) {
                            showPopup(new DismissableController.DismissListener() {
                                @Override
                                public void onProceed() {
                                    // Proceeding leaves the unlock to the host.
                                    getHost().unlock();
                                }

                                @Override
                                public void onDismissed() {
                                    // The popup was closed to make room for a red packet
                                    if (pendingRedPacket) {
                                        pendingRedPacket = false;
                                    } else {
                                        // The popup was closed by the user, not by a red packet,
                                        // so the page fades back in and takes focus again.
                                        ViewAnimations.fadeIn(rootView, 260, null);
                                        popup.hide();
                                        rootView.requestFocus();
                                    }
                                }
                            });
                        }
                        return true;
                    case RED_PACKET:
                        showRedPacket(bundle);
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the notification from the bundle in the red-packet view over the page, building that
     * view on first use.
     */
    private void showRedPacket(Bundle bundle) {
        Notification notification = (Notification) bundle.getParcelable("RedPacketExtra");
        if (redPacketView == null) {
            redPacketView = new RedPacketViewController(getHost());
        }
        if (popup == null || !popup.isShowing()) {
            // With no popup open, the page fades out under the red-packet view.
            ViewAnimations.fadeOut(rootView, 260, null);
        } else {
            // The popup has already faded the page out, so its alpha is set straight to 0 and the
            // flag tells the popup's dismiss callback not to bring the page back.
            pendingRedPacket = true;
            popup.hide();
            rootView.setAlpha(0.0f);
        }
        // The listener is replaced on each event; when the red-packet view hides, the page fades
        // back in and takes focus.
        redPacketView.setGestureListener(new ViewListener() {
            @Override
            public void onShown(View view) {
            }

            @Override
            public void onHidden(View view) {
                ViewAnimations.fadeIn(rootView, 260, null);
                rootView.requestFocus();
            }
        });
        redPacketView.show(notification);
    }
}
