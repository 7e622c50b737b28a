/*
 * Controls the random-wallpaper screen on the lock screen. show inflates the layout once, adds it
 * to the host container, starts content loading, fades it in and registers the controller on the
 * event bus; hide fades it out and unregisters it 500 ms later. While registered, bus events drive
 * the content controller and fade the close button and the contribute text in and out. Dispatched
 * power-key long clicks either unlock or show a reusable password prompt, and red-packet events
 * fade this screen out and show a red-packet controller. Visibility is derived from the root view
 * having a parent.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.drarivo.share.display.ForegroundHomeChecker;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.WallpaperContributeEnterActivity;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.LoadingViewReleasedEvent;
import com.drarivo.suite.lockscreen.bus.event.PreviewReleasedEvent;
import com.drarivo.suite.lockscreen.bus.event.EnabledEvent;
import com.drarivo.suite.lockscreen.bus.event.LovedCardEvent;
import com.drarivo.suite.lockscreen.bus.event.LovedEvent;
import com.drarivo.suite.lockscreen.bus.event.WallpaperChangeEvent;
import com.drarivo.suite.lockscreen.bus.event.WallpaperSelectedEvent;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.suite.lockscreen.view.user.UserLoginController;
import com.drarivo.suite.lockscreen.view.wallpaper.random.WallpaperRandomContentViewController;

public class WallpaperRandomViewController extends BaseViewController {

    /**
     * Root of the inflated layout; it stays null until the first show and is package-visible so
     * the helper listeners can reach it.
     */
    View rootView;

    private ViewGroup contentRoot;

    ImageView closeImage;

    /**
     * Custom view taken from the layout that holds the wallpaper cards; every bus handler
     * null-checks it before forwarding to it.
     */
    WallpaperRandomContentViewController contentController;

    LockScreenController popup;

    UserLoginController loginView;

    /**
     * Its selected state marks that a loved or enabled event faded it out, so the reverse event
     * restores the text only in that case.
     */
    TextView contributeText;

    /**
     * Holds the fade-out started by showLoginView.
     */
    Animator animator;

    private float offsetX;

    private float offsetY;

    /**
     * hide() does nothing while this is true.
     */
    boolean animating;

    boolean previewShown;

    private RedPacketViewController redPacketView;

    /**
     * Reset to false each time the layout is inflated, and set to true when a red packet arrives
     * while the password prompt is visible.
     */
    boolean redPacketShowing;

    /**
     * Unregister task posted by hide; show cancels it, so a quick hide followed by show keeps the
     * bus registration.
     */
    private Runnable pendingUnregister;

    protected WallpaperRandomViewController(LockScreenHost host) {
        super(host);
    }

    @Override
    public void show() {
        ensureViewCreated();

        // Everything below runs only on the first show or after the view has been removed, so
        // repeated calls neither add the view twice nor restart loading.
        if(!isShowing()) {
            getContainer().addView(rootView, getLayoutParams());
            getHost().addView(this);

            rootView.requestFocus();
            // Alpha is restored to 1, since showRedPacket can leave the root at 0.
            rootView.setAlpha(1f);

            if(listener != null) {
                listener.onShown(rootView);
            }

            if(contentController != null) {
                contentController.startLoading(true);
            }

            ViewAnimations.fadeIn(rootView,260L,null);

            // A hide within the last 500 ms leaves an unregister pending; removing it here stops
            // it from undoing the registration below.
            if(pendingUnregister != null) {
                getHandler().removeCallbacks(pendingUnregister);
                pendingUnregister = null;
            }

            // Registration failures, such as registering an object that is already registered, are
            // swallowed so show still completes.
            try {
                BusProvider.getBus().register(this);
            }catch (Throwable ignored){}
        }
    }

    @Subscribe
    public void onCancelDownloadWallpaper(LoadingViewReleasedEvent event) {
        if(contentController != null) {
            contentController.disableDrawingCache();
        }
    }

    @Subscribe
    public void onWallpaperRandomPreviewEvent(LovedEvent event) {

        // The content controls follow the loved flag first; the close button and contribute text
        // are then faded out when loved and brought back otherwise.
        if(contentController != null) {
            contentController.setControlsVisible(event.loved, event.action);
        }

        if(event.loved) {
            //隐藏关闭按钮和引流提示
            ViewAnimations.fadeOut(closeImage, 260L, new HideViewOnAnimEndListener(this));
            // Selecting the text records that this handler hid it, so the not-loved branch
            // restores only text that was visible before.
            if(contributeText != null && contributeText.getVisibility() == View.VISIBLE){
                contributeText.setSelected(true);
                ViewAnimations.fadeOut(contributeText,260L,new HideContentAnimListener(this));
            }
        } else {
            //之前是隐藏状态才需要取消隐藏和引流提示

            if(contributeText != null && contributeText.isSelected()){
                // The text is made visible before it fades in, and its selection is cleared so a
                // second release does nothing.
                contributeText.setVisibility(View.VISIBLE);
                contributeText.setSelected(false);
                ViewAnimations.fadeIn(contributeText,260L,null);
            }
            //启用关闭按钮
            closeImage.setVisibility(View.VISIBLE);
            // The close button is made visible first so the fade-in can be seen.
            ViewAnimations.fadeIn(closeImage, 260L, null);
        }
    }

    @Subscribe
    public void onWallpaperRandomCancelPreviewEvent(PreviewReleasedEvent event){
        if(contentController != null) {
            // Forwards the release to the content controller, which tries to close the card
            // currently open.
            if(contentController.tryCloseCurrentCard()){
                return;
            }
        }
    }

    @Subscribe
    public void onWallpaperRandomChangeWallpaperEvent(final WallpaperChangeEvent event) {


        // Looks up the lock-screen controller registered on the host under its class name and
        // applies the event's thumbnail, preview and full wallpaper to it; the cast requires that
        // entry to exist.
        LockScreenViewController lockScreenViewController = (LockScreenViewController) getHost().getViews()
                .get(LockScreenViewController.class.getName());

        lockScreenViewController.setWallpaper(event.thumbnail,event.preview,event.wallpaper,true);

        // WallpaperChangedRunnable runs 500 ms later, while this screen starts hiding straight
        // away.
        getHandler().postDelayed(new WallpaperChangedRunnable(this),500L);

        hide();
    }

    @Subscribe
    public void onWallpaperRandomDeclareImgClickEvent(EnabledEvent event) {
        // Mirrors the loved handling: enabled fades out the close button and, if it is visible,
        // the contribute text, marking the text as selected; disabled brings them back, restoring
        // the text only when it is selected.
        if(event.enabled) {
            ViewAnimations.fadeOut(closeImage, 260L, new HideViewOnEndAnimListener(this));
            if(contributeText != null && contributeText.getVisibility() == View.VISIBLE){
                contributeText.setSelected(true);
                ViewAnimations.fadeOut(contributeText,260L,new HideContentOnEndListener(this));
            }
        } else {
            closeImage.setVisibility(View.VISIBLE);
            ViewAnimations.fadeIn(closeImage, 260L, null);

            if(contributeText != null && contributeText.isSelected()){
                contributeText.setVisibility(View.VISIBLE);
                contributeText.setSelected(false);
                ViewAnimations.fadeIn(contributeText,260L,null);
            }
        }
    }

    @Subscribe
    public void onWallpaperRandomDeleteImgEvent(WallpaperSelectedEvent event) {
        if(contentController != null) {
            // Removes the event's wallpaper from the loved wallpapers held by the content
            // controller.
            contentController.removeLovedWallpaper(event.getWallpaper());
        }
    }

    @Subscribe
    public void onWallpaperRandomLovedCardMoveEvent(LovedCardEvent event) {
        if(contentController != null) {
            // Passes the moved card with false as the card action flag.
            contentController.setCardAction(event.getCard(), false);
        }
    }

    private void ensureViewCreated(){
        // Inflation and listener binding happen only once; later shows reuse the same views and
        // listeners.
        if(rootView == null) {
            createView();
            bindListeners();
        }
    }

    private void createView(){
        // The red-packet flag is cleared whenever a fresh layout is built.
        redPacketShowing = false;
        rootView = View.inflate(getContext(), R.layout.wallpaper_random_root_view_controller, null);
        contentRoot = (ViewGroup)rootView.findViewById(R.id.wallpaper_random_content_root_view_controller);
        closeImage = (ImageView)rootView.findViewById(R.id.wallpaper_random_closed_img);
        contributeText = (TextView)rootView.findViewById(R.id.wallpaper_random_contribute_text);
        // Starts unselected, meaning no event has hidden the contribute text yet.
        contributeText.setSelected(false);
        // The content controller is a view inside this layout, cast from findViewById, and
        // receives a back reference plus share and visibility listeners.
        contentController = (WallpaperRandomContentViewController)rootView.findViewById(R.id.wallpaper_random_content_view_controller);
        contentController.setWallpaperRandomViewController(this);
        contentController.setOnShareRandomWallpaperListener(new RandomWallpaperCallback(this));
        contentController.setOnWallpaperRandomContentListener(new ContentVisibilityListener(this));
    }

    private void bindListeners() {

        closeImage.setOnClickListener(new CloseButtonListener(this));
        contributeText.setOnClickListener(new LoginClickListener(this));

        // Focus in touch mode lets the root receive the back key through its key listener.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener6(this));

        // Clicks on the root that no child view handles reach this listener.
        rootView.setOnClickListener(new CloseClickListener6(this));
    }

    @Override
    public void hide() {

        // The view stays attached during the fade and is handed to RemoveViewAnimListener at its
        // end rather than removed here.
        if(rootView != null && isShowing() && !animating) {

            ViewAnimations.fadeOut(rootView, 260L, new RemoveViewAnimListener(this));
            if(popup != null && popup.isShowing()) {
                popup.hide();
            }

            if(listener != null) {
                listener.onHidden(rootView);
            }

            // Unregistering waits 500 ms, and the task is kept so a show within that time can
            // cancel it.
            pendingUnregister = new UnregisterRunnable(this);
            getHandler().postDelayed(pendingUnregister,500L);
        }

    }

    @Override
    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    /**
     * Asks the given controller for the password prompt, as showPowerKeyCallback does.
     */
    static void showWithCallback(WallpaperRandomViewController controller, DismissableController.DismissListener callback) {
        controller.showPowerKeyCallback(callback);
    }

    private void showPowerKeyCallback(DismissableController.DismissListener callback) {
        // A visible prompt is left alone; otherwise the root fades out and the prompt is created
        // on first use, or reconfigured with the new callback, before it is shown.
        if(popup == null || !popup.isShowing()) {
            ViewAnimations.fadeOut(rootView, 260L, null);
            if(popup == null) {
                popup = new LockScreenController(getHost(), callback);
            } else {
                popup.setOptions(callback);
            }
            popup.show();
        }
    }

    public void showLoginView(UserLoginController.ControllerCallback callback) {

        // The login controller is created and given its listeners only once; later calls reuse it,
        // so a different callback passed later is not applied.
        if(loginView == null) {
            loginView = new UserLoginController(getHost());
            loginView.setGestureListener(new LoginTipsCallback(this));
            loginView.setGestureListener(callback);
        }

        // The fade-out is kept in animator and ends in ResetAnimListener.
        animator = ViewAnimations.fadeOut(rootView, 260L,new ResetAnimListener(this));
    }


    @Override
    public boolean onDispatch(ObserverRegistry registry, Bundle extras) {
        // Reads the observe type from "extra_observe_type"; null extras, a missing type or any
        // type other than the two handled here return false.
        if(extras != null) {
            ObserveType observeType =
                    (ObserveType)extras.getSerializable(
                            "extra_observe_type"
                    );

            if(observeType != null) {
                switch (observeType) {
                    case POWER_KEY_LONG_CLICK:
                        if(LockPolicyUtils.isPasswordRequired()) {
                            showPowerKeyCallback(new PanelCallback(this));
                        } else {
                            getHost().unlock();
                        }
                        // The power-key event counts as handled whether it unlocked the host or
                        // showed the prompt.
                        return true;
                    case RED_PACKET:
                        // Red-packet bundles carry their notification under "RedPacketExtra".
                        showRedPacket(extras);
                        return true;
                }
            }
        }
        return false;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    final void openContributeEnter() {
        // Unlocks first, then starts the contribute entry activity; NEW_TASK lets startActivity
        // work from a context that is not an activity, CLEAR_TOP clears activities above an
        // existing instance, and NO_ANIMATION skips the transition.
        getHost().unlock();
        Intent intent = new Intent(getContext(), WallpaperContributeEnterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ForegroundHomeChecker.addFlagsIfFromHome(getContext(), intent);
        getContext().startActivity(intent);
    }

    private void showRedPacket(Bundle bundle) {

        // The notification is null if the bundle lacks the key, and it is passed on unchecked.
        Notification notification = bundle.getParcelable("RedPacketExtra");

        // The red-packet controller is created for the first red packet and reused afterwards.
        if(redPacketView == null) {
            redPacketView = new RedPacketViewController(getHost());
        }

        //如果提示对话框正在显示就隐藏它
        if(popup != null && popup.isShowing()) {
            // With the prompt up, it is hidden, redPacketShowing is set and the root is made
            // invisible at once with alpha 0; otherwise the root fades out over 260 ms.
            redPacketShowing = true;
            popup.hide();
            rootView.setAlpha(0f);
        } else {
            ViewAnimations.fadeOut(rootView, 260L, null);
        }

        // The prompt callback is set before the notification is shown.
        redPacketView.showPrompt(new FocusCallback(this));

        redPacketView.show(notification);

    }
}
