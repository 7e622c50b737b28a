/*
 * Shows the red packet overlay on the lock screen. show(Notification) stores the packet and logs
 * arrival events, then attaches the inflated view and starts its animations. A main-looper handler
 * closes the overlay after 10 seconds unless hide() or a password prompt cancels the timer. The
 * animation phases share mainAnimator: an entry phase, an open phase that slides coins and stars
 * in while swayAnimator moves the up-right pieces, and an endless glow. Helper listener classes
 * read the package-private fields, and animating blocks repeat hides while the fade-out runs.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;

import java.lang.ref.WeakReference;

/**
 * 锁屏红包悬浮控制器
 */
public class RedPacketViewController extends BaseViewController {

    /**
     * Holds whichever phase is current (entry, coin shift or glow); each phase cancels a running
     * predecessor before replacing it.
     */
    ValueAnimator mainAnimator;
    /**
     * Runs the up-right shift alongside the coin shift; only playOpenAnimation creates it.
     */
    ValueAnimator swayAnimator;
    View rootView;
    LockScreenController prompt;
    /**
     * Set by RedPacketIgnoreListener from the start to the end of the hide fade-out; hide() skips
     * its fade while it is true.
     */
    boolean animating;
    Notification redPacket;
    /**
     * Bound to the main looper, so the delayed timeout runs on the UI thread; it holds the
     * controller only through a weak reference.
     */
    RedPacketHandler handler = new RedPacketHandler(Looper.getMainLooper(), this);
    private Button closeButton;
    private ImageView packetBackground;
    private ImageView grabButton;
    TextView packetText;
    ImageView bottomLeftShine;
    private ImageView bottomLeftBigImage;
    private ImageView bottomLeftSmallImage;
    ImageView bottomRightShine;
    private ImageView bottomRightBigImage;
    private ImageView bottomRightSmallImage;
    private ImageView leftCoin;
    ImageView leftStar;
    private ImageView flyingZuoxia;
    private ImageView rightCoin;
    ImageView rightStar;
    private ImageView upLeftCoin;
    private ImageView upLeftCoin2;
    ImageView upLeftStar;
    ImageView upRightStar;
    private ImageView upRightCoin;
    private ImageView upRightBackground;

    public RedPacketViewController(LockScreenHost host) {
        super(host);
    }

    /**
     * 4098 is the message that show() schedules 10000 ms ahead; every other code is ignored.
     */
    public void onMessage(Message message) {
        switch (message.what) {
            // 超时自动关闭
            case 4098:
                hide();
                break;
        }
    }

    /**
     * redPacket must be set before show(), which reads it for the packet text.
     */
    public void show(Notification redPacket) {
        this.redPacket = redPacket;

        MobclickAgent.onEvent(getContext(), "RedPacketCome");
        MobclickAgent.onEvent(getContext(), "RedPacketLockCome");

        show();
    }

    @Override
    public void show() {
        ensureViewCreated();
        if (!isShowing()) {
            getContainer().addView(rootView, getLayoutParams());
            getHost().addView(this);

            rootView.requestFocus();

            if (listener != null) listener.onShown(rootView);
        }

        // The entry animation restarts on every show, even when the view was already attached.
        startEntryAnimation();

        // The text comes from the grab string with the notification's title filled in. With no
        // packet, the text view keeps whatever it already shows.
        if (redPacket != null) {
            String format = String.format(getContext().getString(R.string.red_packet_grab_open),
                    RedPacketNotifier.getNotificationTitle(redPacket));
            packetText.setText(format);
        }

        RedPacketNotifier.checkRedPacket(getContext());

        // Removing first means a repeated show restarts the 10-second countdown instead of
        // stacking timeouts.
        handler.removeMessages(4098);
        handler.sendEmptyMessageDelayed(4098, 10000L);
    }

    @Override
    public void hide() {
        if (rootView == null) return;
        // The timeout is cancelled even when a fade is already running or the view is detached.
        handler.removeMessages(4098);

        if (isShowing() && !animating) {
            // The view is detached only at the fade's end, but the prompt and listener are dealt
            // with at once.
            ViewAnimations.fadeOut(rootView, 260, new RedPacketIgnoreListener(this));
            if (prompt != null && prompt.isShowing()) {
                prompt.hide();
            }
            if (listener != null) listener.onHidden(rootView);
        }
    }

    @Override
    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    /**
     * Views and listeners are built only on the first show.
     */
    private void ensureViewCreated() {
        if (rootView == null) {
            createView();
            bindListeners();
        }
    }

    private void createView() {

        rootView = View.inflate(getContext(), R.layout.locker_red_packet_view_controller, null);
        closeButton = (Button) rootView.findViewById(R.id.close_btn);
        packetBackground = (ImageView) rootView.findViewById(R.id.packet_bg);
        grabButton = (ImageView) rootView.findViewById(R.id.packet_grab_btn);
        packetText = (TextView) rootView.findViewById(R.id.packet_text);

        bottomLeftShine = (ImageView) rootView.findViewById(R.id.packet_bottom_left_shine);
        bottomLeftBigImage = (ImageView) rootView.findViewById(R.id.packet_bottom_left_big_img);
        bottomLeftSmallImage = (ImageView) rootView.findViewById(R.id.packet_bottom_left_small_img);
        bottomRightShine = (ImageView) rootView.findViewById(R.id.packet_bottom_right_shine);
        bottomRightBigImage = (ImageView) rootView.findViewById(R.id.packet_bottom_right_big_img);
        bottomRightSmallImage = (ImageView) rootView.findViewById(R.id.packet_bottom_right_small_img);

        leftCoin = (ImageView) rootView.findViewById(R.id.red_packet_left_coin_img);
        leftStar = (ImageView) rootView.findViewById(R.id.red_packet_left_star_img);
        flyingZuoxia = (ImageView) rootView.findViewById(R.id.red_packet_flying_zuoxia_img);
        rightCoin = (ImageView) rootView.findViewById(R.id.red_packet_right_coin_img);
        rightStar = (ImageView) rootView.findViewById(R.id.red_packet_right_star_img);

        upLeftCoin = (ImageView) rootView.findViewById(R.id.red_packet_up_left_coin_img);
        upLeftCoin2 = (ImageView) rootView.findViewById(R.id.red_packet_up_left_coin2_img);
        upLeftStar = (ImageView) rootView.findViewById(R.id.red_packet_up_left_star_img);
        upRightStar = (ImageView) rootView.findViewById(R.id.red_packet_up_right_star_img);
        upRightCoin = (ImageView) rootView.findViewById(R.id.red_packet_up_right_coin_img);
        upRightBackground = (ImageView) rootView.findViewById(R.id.red_packet_up_right_bg_img);
    }

    /**
     * The root is made focusable in touch mode so it can take focus on show and receive keys
     * through keyListener.
     */
    private void bindListeners() {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(keyListener);

        rootView.addOnAttachStateChangeListener(new AttachStateListener4(this));

        rootView.setOnTouchListener(new ConsumeTouchListener3(this));

        packetBackground.setOnClickListener(new RedPacketGrabListener(this));

        closeButton.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Sets the listener told when this view shows and hides; show(Notification) shows it.
     */
    public void showPrompt(ViewListener listener) {
        setGestureListener(listener);
    }

    /**
     * Fades the overlay out and shows the password prompt. The prompt is reused after its first
     * creation, with only its listener updated. Nothing happens while the prompt is already
     * showing.
     */
    void showPrompt(DismissableController.DismissListener listener) {
        if (prompt != null && prompt.isShowing()) return;

        ViewAnimations.fadeOut(rootView, 260, null);

        if (prompt == null) {
            prompt = new LockScreenController(getHost(), listener);
        } else {
            prompt.setOptions(listener);
        }

        prompt.show();
    }

    private View.OnKeyListener keyListener = new BackKeyListener4(this);

    @Override
    public boolean onDispatch(ObserverRegistry observers, Bundle extras) {
        if (extras != null) {
            ObserveType type
                    = (ObserveType) extras.getSerializable("extra_observe_type");
            if (type != null) {
                switch (type) {
                    case POWER_KEY_LONG_CLICK:
                        if (LockPolicyUtils.isPasswordRequired()) {
                            showPrompt(new ResetTimerCallback(this));
                            handler.removeMessages(4098);
                        }
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Cancels a running phase, then animates from 0 to 1 over 300 ms with a 0.8 overshoot. Every
     * piece starts fully transparent, and the packet background and grab button also start at zero
     * scale.
     */
    private void startEntryAnimation() {
        if (mainAnimator != null && mainAnimator.isRunning()) mainAnimator.cancel();

        mainAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mainAnimator.setDuration(300);
        mainAnimator.setInterpolator(new OvershootInterpolator(0.8f));
        mainAnimator.addUpdateListener(new AlphaUpdateListener3(this));
        mainAnimator.addListener(new FadeInAnimatorListener(this));
        mainAnimator.start();

        hideView(grabButton);
        hideView(packetBackground);
        packetText.setAlpha(0.0f);

        hideBottomLeft();
        hideBottomRight();
        hideTopViews();
    }

    /**
     * Scale and alpha follow one value, so the packet and the grab button grow and fade in as one;
     * with overshoot, scale can briefly go above 1.
     */
    void setPacketScale(float scale) {
        packetBackground.setScaleX(scale);
        packetBackground.setScaleY(scale);
        packetBackground.setAlpha(scale);

        grabButton.setScaleX(scale);
        grabButton.setScaleY(scale);
        grabButton.setAlpha(scale);
    }

    /**
     * Zero alpha and zero scale hide the view while keeping its space in the layout.
     */
    private void hideView(View view) {
        view.setAlpha(0.0f);
        view.setScaleY(0.0f);
        view.setScaleX(0.0f);
    }

    private void hideBottomLeft() {
        bottomLeftSmallImage.setAlpha(0.0f);
        bottomLeftBigImage.setAlpha(0.0f);
        bottomLeftShine.setAlpha(0.0f);

        bottomRightSmallImage.setAlpha(0.0f);
        bottomRightBigImage.setAlpha(0.0f);
        bottomRightShine.setAlpha(0.0f);
    }

    private void hideBottomRight() {
        leftCoin.setAlpha(0.0f);
        leftStar.setAlpha(0.0f);
        flyingZuoxia.setAlpha(0.0f);

        rightCoin.setAlpha(0.0f);
        rightStar.setAlpha(0.0f);
    }

    private void hideTopViews() {
        upLeftCoin.setAlpha(0.0f);
        upLeftCoin2.setAlpha(0.0f);
        upLeftStar.setAlpha(0.0f);

        upRightStar.setAlpha(0.0f);
        upRightCoin.setAlpha(0.0f);
        upRightBackground.setAlpha(0.0f);
    }

    /**
     * Cancels both running animators, then starts two 600 ms animations from 200 to 0:
     * mainAnimator moves the packet pieces and swayAnimator moves the up-right pieces.
     */
    final void playOpenAnimation() {
        if (mainAnimator != null && mainAnimator.isRunning()) mainAnimator.cancel();
        if (swayAnimator != null && swayAnimator.isRunning()) swayAnimator.cancel();

        // packetShift animation
        mainAnimator = ValueAnimator.ofFloat(200.0f, 0.0f);
        mainAnimator.setInterpolator(new OvershootInterpolator(0.8f));
        mainAnimator.setDuration(600);
        mainAnimator.addUpdateListener(new RedPacketCoinListener(this));
        mainAnimator.addListener(new RedPacketCoinEndListener(this));

        // up-right shift animation
        swayAnimator = ValueAnimator.ofFloat(200.0f, 0.0f);
        swayAnimator.setDuration(600);
        swayAnimator.addUpdateListener(new RedPacketShiftListener(this));
        swayAnimator.addListener(new RedPacketShiftEndListener(this));

        mainAnimator.start();
        swayAnimator.start();

        // Applying the 200 offset at once keeps the pieces displaced before the animators' first
        // update, and the following lines make them all opaque.
        shiftPacketElements(200.0f);
        shiftUpRight(200.0f);

        bottomLeftSmallImage.setAlpha(1.0f);
        bottomLeftBigImage.setAlpha(1.0f);

        bottomRightSmallImage.setAlpha(1.0f);
        bottomRightBigImage.setAlpha(1.0f);

        leftCoin.setAlpha(1.0f);
        flyingZuoxia.setAlpha(1.0f);
        rightCoin.setAlpha(1.0f);

        upLeftCoin.setAlpha(1.0f);
        upLeftCoin2.setAlpha(1.0f);
        upRightCoin.setAlpha(1.0f);
        upRightBackground.setAlpha(1.0f);
        bottomLeftShine.setAlpha(1.0f);
        bottomRightShine.setAlpha(1.0f);

        leftStar.setAlpha(1.0f);
        rightStar.setAlpha(1.0f);
        upLeftStar.setAlpha(1.0f);
        upRightStar.setAlpha(1.0f);
    }

    /**
     * dr 200 puts the flying image at x 200 and the up-right background at (-200, 200); at dr 0
     * both sit at their layout positions.
     */
    final void shiftUpRight(float dr) {
        flyingZuoxia.setTranslationX(dr);
        upRightBackground.setTranslationX(-dr);
        upRightBackground.setTranslationY(dr);
    }

    /**
     * Left pieces move by +dr in x and right pieces by -dr. Bottom images move up by dr and top
     * pieces move down by dr. For example, dr 100 puts bottomLeftBigImage at (100, -100) and
     * bottomRightBigImage at (-100, -100).
     */
    final void shiftPacketElements(float dr) {
        bottomLeftSmallImage.setTranslationX(dr);
        bottomLeftBigImage.setTranslationX(dr);
        bottomLeftShine.setTranslationX(dr);
        bottomLeftSmallImage.setTranslationY(-dr);
        bottomLeftBigImage.setTranslationY(-dr);

        bottomRightSmallImage.setTranslationX(-dr);
        bottomRightSmallImage.setTranslationY(-dr);
        bottomRightShine.setTranslationX(-dr);
        bottomRightBigImage.setTranslationX(-dr);
        bottomRightBigImage.setTranslationY(-dr);

        leftCoin.setTranslationX(dr);
        leftStar.setTranslationX(dr);
        rightCoin.setTranslationX(-dr);
        rightStar.setTranslationX(-dr);

        upLeftCoin.setTranslationX(dr);
        upLeftCoin.setTranslationY(dr);
        upLeftStar.setTranslationY(dr);
        upLeftCoin2.setTranslationY(dr);
        upRightStar.setTranslationY(dr);
        upRightCoin.setTranslationY(dr);
        upRightStar.setTranslationX(-dr);
        upRightStar.setTranslationY(dr);
    }

    /**
     * Ties alpha to scale: at 0.3 a view is drawn at 30% size and 30% opacity.
     */
    void scaleView(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(scale);
    }

    /**
     * Replaces mainAnimator with a glow that starts after 250 ms and repeats in reverse with no
     * end, so it runs until something cancels it.
     */
    final void startIdleAnimation() {
        if (mainAnimator != null && mainAnimator.isRunning()) mainAnimator.cancel();

        mainAnimator = ValueAnimator.ofFloat(0.3f, 1.0f, 1.0f, 0.3f);
        mainAnimator.addUpdateListener(new RedPacketGlowListener(this));
        mainAnimator.setDuration(1500);
        mainAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mainAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mainAnimator.setStartDelay(250);
        mainAnimator.start();
    }

    /**
     * Passes each message to the controller only while the controller can still be reached. The
     * weak reference means a pending delayed message does not keep the controller alive.
     */
    static class RedPacketHandler extends Handler {

        WeakReference<RedPacketViewController> controllerRef;

        public RedPacketHandler(Looper looper, RedPacketViewController controller) {
            super(looper);
            controllerRef = new WeakReference<RedPacketViewController>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (controllerRef != null) {
                RedPacketViewController controller = controllerRef.get();

                if (controller != null) controller.onMessage(msg);
            }
        }
    }

}
