/*
 * Drives the lock-screen joke page. It lazily builds a view with a joke and an ad slot, attaches
 * it to the host's container, and on hide fades it out and detaches it. The listener and callback
 * classes in this package keep a reference to this controller and read and write its
 * package-private fields directly. Intents from the news product and long power-key presses go
 * through a password popup when the lock policy requires one. A red-packet event hides the popup
 * and this page behind a separate red-packet view, and skipNextDismiss stops the popup's dismissal
 * from bringing this page back in the meantime.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.suite.lockscreen.view.lockerNews.b.IntentHandler;
import com.drarivo.suite.lockscreen.view.lockerNews.product.AdProduct;
import com.drarivo.suite.lockscreen.view.lockerNews.product.LockerNewsJokeProduct;

public class JokeViewController extends BaseViewController implements IntentHandler {

    /**
     * Source of the ad content; it is created together with rootView when the view is first built.
     */
    private AdProduct newsProduct;
    View rootView;

    private ImageView backButton;
    private ImageView refreshButton;
    TextView jokeText;
    ViewGroup adContainer;

    /**
     * Last joke text, kept so that the view can show it once inflated; setJokeContent and
     * LoadJokeTask both write it.
     */
    String jokeContent;
    /**
     * True while a show or hide fade is running; hide() returns early while it is set.
     */
    boolean animating;
    private RedPacketViewController redPacketView;
    LockScreenController popup;

    /**
     * One-shot flag telling the next popup dismissal to leave this page hidden. handleRedPacket
     * sets it and the dismiss callbacks clear it.
     */
    boolean skipNextDismiss;

    public JokeViewController(LockScreenHost host) {
        super(host);
    }

    @Override
    public void show() {
        // This runs before the isShowing check, so the ad is exposed on every call, even when the
        // page is already visible.
        ensureViewCreated();

        if (isShowing()) {
            return;
        }

        // Attaching the view fires AttachStateListener2, which fades the page in.
        getContainer().addView(rootView, getLayoutParams());
        getHost().addView(this);
        rootView.requestFocus();

        if (listener != null) {
            listener.onShown(rootView);
        }
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    private void ensureViewCreated() {
        // The page is built only while rootView is null, and the steps run in order: the product
        // must exist before showAdContent uses it, and the views must be inflated before listeners
        // are bound to them.
        if (rootView == null) {

            createNewsProduct();
            inflateView();
            bindListeners();
            showAdContent();
        }

        newsProduct.exposeAd();
    }

    private void createNewsProduct() {
        newsProduct = new LockerNewsJokeProduct(getContext());
        newsProduct.setIntentHandler(this);
    }

    private void inflateView() {

        // Each new view starts without a pending skip.
        skipNextDismiss = false;
        rootView = View.inflate(getContext(), R.layout.locker_joke_view_controller, null);

        backButton = (ImageView) rootView.findViewById(R.id.img_back);
        refreshButton = (ImageView) rootView.findViewById(R.id.img_refresh);
        jokeText = (TextView) rootView.findViewById(R.id.joke_content_txt);

        adContainer = (ViewGroup) rootView.findViewById(R.id.ad_box);

        // Applies a joke that was set before the view existed; a null or empty joke leaves the
        // layout's own text.
        if(!TextUtils.isEmpty(jokeContent)){
            jokeText.setText(jokeContent);
        }
    }

    private void bindListeners() {

        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        rootView.setOnKeyListener(new BackKeyListener(this));

        rootView.setOnTouchListener(new ConsumeTouchListener(this));
        backButton.setOnClickListener(new CloseClickListener2(this));

        refreshButton.setOnClickListener(new RefreshClickListener(this));

        rootView.addOnAttachStateChangeListener(new AttachStateListener2(this));
    }

    public void setJokeContent(String jokeContent) {
        this.jokeContent = jokeContent;

        // Before inflation only the field is stored, and inflateView applies it later.
        if(jokeText != null){
            jokeText.setText(this.jokeContent);
        }
    }

    final void loadJokeAsync(){
        // The task is given the application context rather than this page's context.
        Context context = getContext().getApplicationContext();
        new LoadJokeTask(this, context).execute();
    }

    final void showAdContent(){
        // If the container already has children, a new ad is requested through showGdtAd; if it is
        // empty, content is loaded through the fallback callback. Both callbacks replace the
        // container's contents.
        if (adContainer.getChildCount() > 0) {
            newsProduct.showGdtAd(new AdLoadedCallback(this));
        } else {
            newsProduct.loadContent(new AdFallbackCallback(this));
        }
    }

    @Override
    public void hide() {
        // Does nothing before the view exists, once it is detached, or during a fade, so repeated
        // taps and Back presses during the fade have no effect.
        if (rootView == null || !isShowing() || animating) {
            return;
        }

        // Removal from the container and the host waits for the fade to end, so isShowing() stays
        // true until then.
        ViewAnimations.fadeOut(rootView, 260L, new HideAnimatorListener(this));

        if (popup != null && popup.isShowing()) {
            popup.hide();
        }

        if (listener != null) {
            listener.onHidden(rootView);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // When a password is required, the intent waits in IntentLaunchCallback until the user
        // proceeds. Otherwise the host is unlocked and the intent started at once, and a failure
        // is only printed.
        if (LockPolicyUtils.isPasswordRequired()) {
            showPopup(new IntentLaunchCallback(this, intent));

        } else {
            getHost().unlock();

            if (intent != null) {
                try {
                    getContext().startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets the listener told when this view shows and hides; show() shows it.
     */
    public void showPopup(ViewListener listener) {
        setGestureListener(listener);
    }

    private void showPopup(DismissableController.DismissListener options) {
        // Does nothing while a popup is already showing, so the options passed first stay in
        // effect. Otherwise the page fades out and a single popup instance is reused with the new
        // options.
        if (popup == null || !popup.isShowing()) {
            ViewAnimations.fadeOut(rootView, 260L, null);

            if (popup == null) {
                popup = new LockScreenController(getHost(), options);

            } else {
                popup.setOptions(options);
            }

            popup.show();
        }
    }

    @Override
    public boolean isShowing() {
        // An attached view counts as shown, so this stays true during the hide fade.
        return rootView != null && rootView.getParent() != null;
    }

    @Override
    public boolean onDispatch(ObserverRegistry observerRegistry, Bundle bundle) {

        if (bundle != null) {
            ObserveType type = (ObserveType) bundle.getSerializable("extra_observe_type");

            if (type != null) {

                switch (type) {
                    case RED_PACKET:
                        handleRedPacket(bundle);
                        return true;

                    case POWER_KEY_LONG_CLICK:
                        // Without a password requirement, the event is still consumed but nothing
                        // is shown.
                        if (LockPolicyUtils.isPasswordRequired()) {
                            showPopup(new DismissCallback2(this));
                        }

                        return true;
                }
            }
        }

        return false;
    }

    private void handleRedPacket(Bundle bundle) {
        Notification notification = bundle.getParcelable("RedPacketExtra");

        if (redPacketView == null) {
            redPacketView = new RedPacketViewController(getHost());
        }

        // With a popup up, the flag tells its dismiss callback to leave this page hidden, and
        // alpha 0 hides the page at once instead of fading it. Otherwise the page simply fades
        // out.
        if (popup != null && popup.isShowing()) {
            skipNextDismiss = true;

            popup.hide();
            rootView.setAlpha(0f);

        } else {
            ViewAnimations.fadeOut(rootView, 260L, null);
        }

        // FocusRestoreListener fades this page back in when the red-packet view hides.
        redPacketView.showPrompt(new FocusRestoreListener(this));
        redPacketView.show(notification);
    }
}
