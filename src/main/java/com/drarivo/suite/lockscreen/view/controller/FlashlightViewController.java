/*
 * Controls the lock screen flashlight page: a lazily inflated root view with a compass, an SOS
 * toggle, a flashlight box, and a bottom strip whose colour follows the flashlight flag. show
 * attaches the view once and always starts the compass asynchronously. A single-thread executor
 * attaches the torch listener and waits, then the main-looper handler starts the sensor and turns
 * the flashlight on. hide stops the compass on a new thread and fades the view out, leaving
 * removal to the fade listener. onDispatch reacts to a long power-key press with a password
 * overlay and to a red packet with a prompt, fading this page out and back in around them.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.AnimatorListenerAdapter;
import android.app.Notification;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.orientation.OrientationTracker;
import com.drarivo.suite.lockscreen.view.custom.MenuContract;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.suite.lockscreen.view.flashlight.ZMCompassSurfaceView;
import com.garvinex.suite.utils.device.TorchFlasher;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FlashlightViewController extends BaseViewController {
    /**
     * Its selected state is the compass on/off record that CompassToggleListener reads. The image
     * is hidden entirely when the sensor cannot start.
     */
    ImageView compassSwitchImg;
    View rootView;
    /**
     * True while an attach fade-in or the hide fade-out runs. hide refuses to start a fade while
     * it is set.
     */
    boolean animating;
    ZMCompassSurfaceView compassView;
    RelativeLayout compassBox;
    /**
     * UI-side record of whether the flashlight is lit. It gates the background colour animation,
     * so the strip animates only on a real change.
     */
    boolean flashlightOn;
    ImageView sosSwitchImg;
    RelativeLayout bottomBox;
    /**
     * Supplied through setFlashlightSwitch. ReleaseThread and resetState set it back to null, so
     * each user checks it for null first.
     */
    MenuContract flashlightSwitch;
    /**
     * Password overlay, created on the first long power-key press and reused after that.
     */
    LockScreenController overlay;
    /**
     * Set when a red packet interrupts the overlay. ObserveCallback.onDismissed then skips its
     * fade-in once and clears the flag.
     */
    boolean suppressAnim;
    private Handler mainHandler;
    private ImageView backImg;
    private OrientationTracker compassSensor;
    private RedPacketViewController redPacketView;
    /**
     * Runs CompassStartTask one at a time off the UI thread, so repeated show calls queue their
     * 300 ms waits instead of overlapping.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    private View.OnKeyListener keyListener = new FlashlightKeyListener(this);
    /**
     * Attached to the switch in CompassStartTask and removed in ReleaseThread. The same instance
     * serves both calls.
     */
    TorchFlasher.TorchListener cameraCallback = new CameraCallback(this);


    public FlashlightViewController(LockScreenHost host) {
        super(host);
    }

    @Override
    public void show() {
        // Inflation and listener binding happen only on the first show; later calls reuse the same
        // views.
        ensureInflated();

        // isShowing means the root view has a parent. A second show while visible skips the re-add
        // but still restarts the compass below.
        if (!isShowing()) {
            // A failed addView is printed and then ignored, so the host registration below still
            // runs.
            try {
                getContainer().addView(rootView, getLayoutParams());
            } catch (Throwable t) {
                t.printStackTrace();
            }

            getHost().addView(this);
            // Focus lets FlashlightKeyListener receive the back key.
            rootView.requestFocus();
            if (listener != null) {
                listener.onShown(rootView);
            }
        }

        startCompassAsync();
    }

    /**
     * Lazily creates one handler on the main looper. The listeners and tasks post through it to
     * move work back to the UI thread.
     */
    final Handler getHandler2() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    @Override
    public void hide() {
        // Before the first show there is no view, so nothing happens.
        if (rootView != null) {
            MobclickAgent.onEvent(getContext(), "FlashlightExitViaManually");
            // The compass is stopped even when the fade below is skipped.
            stopCompassAsync();
            // The fade runs only when the view is attached and not already animating. A second
            // hide during the 260 ms fade-out does nothing more than stop the compass again.
            if (isShowing() && !animating) {
                ViewAnimations.fadeOut(rootView, 260, new FlashlightHideListener(this));

                // An open password overlay is hidden together with the page.
                if (overlay != null && overlay.isShowing()) {
                    overlay.hide();
                }

                if (listener != null) {
                    listener.onHidden(rootView);
                }
            }
        }
    }

    private void stopCompassAsync() {
        new StopCompassThread(this).start();
    }


    @Override
    public boolean isShowing() {
        // A view that was never inflated counts as not showing.
        return rootView != null && rootView.getParent() != null;
    }

    private void ensureInflated() {
        // rootView doubles as the inflated flag, so the flags are reset only together with a fresh
        // inflation.
        if (rootView == null) {
            resetFlags();
            inflateView();
            bindListeners();
        }
    }

    private void startCompassAsync() {
        // Queued behind any earlier start task on the same executor.
        executor.execute(new CompassStartTask(this));
    }

    private void resetFlags() {
        flashlightOn = false;
        suppressAnim = false;
    }

    private void inflateView() {
        // Inflated without a parent; show adds it to the container with the base controller's
        // layout params.
        rootView = View.inflate(getContext(), R.layout.locker_flashlight_view_controller, null);
        rootView.setOnClickListener(new EmptyClickListener(this));

        backImg = (ImageView) rootView.findViewById(R.id.back_img);
        bottomBox = (RelativeLayout) rootView.findViewById(R.id.flashlight_bottom_box);
        bottomBox.setSelected(false);

        compassSwitchImg = (ImageView) rootView.findViewById(R.id.flashlight_compass_switch_img);
        compassView = (ZMCompassSurfaceView) rootView.findViewById(R.id.flashlight_compass_img);

        // The compass switch and view start from the tracker's saved rotation setting: selected
        // and VISIBLE when it is enabled, otherwise unselected and GONE.
        if (getCompassSensor().isRotationEnabled()) {
            compassSwitchImg.setSelected(true);
            compassView.setVisibility(View.VISIBLE);
        } else {
            compassSwitchImg.setSelected(false);
            compassView.setVisibility(View.GONE);
        }

        sosSwitchImg = (ImageView) rootView.findViewById(R.id.flashlight_sos_switch_img);
        sosSwitchImg.setSelected(false);

        compassBox = (RelativeLayout) rootView.findViewById(R.id.flashlight_compass_box);
        compassBox.setSelected(false);
    }

    private void bindListeners() {

        // Focusable in touch mode, so requestFocus still works after touch input and the key
        // listener gets the back key.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(keyListener);

        rootView.addOnAttachStateChangeListener(new AttachStateListener(this));

        backImg.setOnClickListener(new BackClickListener(this));

        compassSwitchImg.setOnClickListener(new CompassToggleListener(this));

        sosSwitchImg.setOnClickListener(new SosToggleListener(this));

        compassBox.setOnClickListener(new ToggleClickListener2(this));

    }

    /**
     * Runs at the end of the start sequence. It turns the flashlight on unless the flag already
     * says it is on.
     */
    final void restoreFlashlight() {
        if (!flashlightOn) {
            turnOnFlashlight();
        }
    }

    /**
     * Snaps the UI to off without animation and drops the switch and the view listener. It starts
     * no ReleaseThread, so the switch gets no RELEASE state from here.
     */
    public void resetState() {
        compassBox.setSelected(false);
        sosSwitchImg.setSelected(false);
        flashlightOn = false;
        bottomBox.setBackgroundColor(getContext().getResources().getColor(R.color.flashlight_close_color));
        flashlightSwitch = null;
        listener = null;
    }

    final void updateCompassVisibility() {
        // If the sensor starts, the compass rotation is reset to 0. If not, both the compass view
        // and its switch image are hidden, so no compass can be toggled.
        if (getCompassSensor().start()) {
            resetCompassAlpha();
        } else {
            compassView.setVisibility(View.GONE);
            compassSwitchImg.setVisibility(View.GONE);
        }
    }

    /**
     * Deselects the box and the SOS image either way. The colour animates from open to close over
     * 500 ms only when the flag was set, so two calls in a row animate once. The switch is told to
     * close either way.
     */
    final void turnOffFlashlight() {
        compassBox.setSelected(false);
        sosSwitchImg.setSelected(false);

        MobclickAgent.onEvent(getContext(), "FlashlightTurnOffFlashlight");
        if (flashlightOn) {
            flashlightOn = false;
            ViewAnimations.animateBackgroundColor(bottomBox, getContext().getResources().getColor(R.color.flashlight_open_color), getContext().getResources().getColor(R.color.flashlight_close_color), 500);
        }
        if (flashlightSwitch != null) {
            flashlightSwitch.setState(MenuContract.MenuState.CLOSE);
        }

    }

    /**
     * Mirror of turnOffFlashlight, except that it selects only the flashlight box and leaves the
     * SOS image as it is.
     */
    final void turnOnFlashlight() {
        compassBox.setSelected(true);

        MobclickAgent.onEvent(getContext(), "FlashlightTurnOnFlashlight");
        if (!flashlightOn) {
            flashlightOn = true;
            ViewAnimations.animateBackgroundColor(bottomBox, getContext().getResources().getColor(R.color.flashlight_close_color), getContext().getResources().getColor(R.color.flashlight_open_color), 500);
        }
        if (flashlightSwitch != null) {
            flashlightSwitch.setState(MenuContract.MenuState.OPEN);
        }

    }

    /**
     * The view is made VISIBLE before fading so the 300 ms fade-in can be seen. Only a fade
     * started here reports its end to the given listener.
     */
    void showCompassWithListener(AnimatorListenerAdapter listener) {
        compassView.setVisibility(View.VISIBLE);
        if (!compassView.isAnimating()) {
            compassView.fadeIn(300, listener);
        }
    }

    /**
     * Skipped while a fade runs. Otherwise CompassHideListener sets the view GONE after 300 ms.
     */
    final void hideCompass() {
        if (!compassView.isAnimating()) {
            compassView.fadeOut(300, new CompassHideListener(this));
        }
    }

    /**
     * Fades this page out and shows the password overlay. The overlay is created on first use;
     * later calls replace its dismiss listener. Nothing happens while an overlay is already
     * showing.
     */
    private void showOverlay(DismissableController.DismissListener listener) {
        if (overlay == null || !overlay.isShowing()) {
            ViewAnimations.fadeOut(rootView, 260, new CompassGoneListener(this));

            if (overlay == null) {
                overlay = new LockScreenController(getHost(), listener);
            } else {
                overlay.setOptions(listener);
            }

            overlay.show();
        }
    }

    public void setFlashlightSwitch(MenuContract flashlightSwitch) {
        this.flashlightSwitch = flashlightSwitch;
    }

    /**
     * The UI state is reset at once without animation. Releasing the switch runs on ReleaseThread
     * after a 200 ms delay, and only if a switch is set.
     */
    final void releaseCamera() {
        flashlightOn = false;
        sosSwitchImg.setSelected(false);
        compassBox.setSelected(false);
        bottomBox.setBackgroundColor(getContext().getResources().getColor(R.color.flashlight_close_color));
        if (flashlightSwitch != null) {
            new ReleaseThread(this).start();
        }
    }

    /**
     * The tracker is created on first use together with its CompassCallback, so every caller
     * shares one tracker.
     */
    final OrientationTracker getCompassSensor() {
        if (compassSensor == null) {
            compassSensor = new OrientationTracker(getContext());
            compassSensor.setOrientationListener(new CompassCallback(this));
        }

        return compassSensor;
    }

    /**
     * Sets the compass rotation to 0 degrees.
     */
    private void resetCompassAlpha() {
        compassView.setCompassRotation(0f);
    }

    /**
     * register runs after the compass fade-in, pause when the compass is toggled off, and stop
     * from StopCompassThread during hide.
     */
    final void startCompass() {
        getCompassSensor().register();
    }

    final void pauseCompass() {
        getCompassSensor().pause();
    }

    final void stopCompass() {
        getCompassSensor().stop();
    }


    @Override
    public boolean onDispatch(ObserverRegistry registry, Bundle data) {
        if (data != null) {
            ObserveType observeType = (ObserveType) data.getSerializable("extra_observe_type");

            if (observeType != null) {
                switch (observeType) {
                    case POWER_KEY_LONG_CLICK:

                        if (LockPolicyUtils.isPasswordRequired()) {
                            showOverlay(new ObserveCallback(this));
                        }
                        return true;
                    case RED_PACKET:
                        handleRedPacket(data);
                        return true;
                }
            }
        }

        return false;
    }

    private void handleRedPacket(Bundle data) {
        // Takes the notification from the RedPacketExtra entry. The prompt controller is created
        // once and reused.
        Notification notification = data.getParcelable("RedPacketExtra");

        if (redPacketView == null) {
            redPacketView = new RedPacketViewController(getHost());
        }

        // the overlay's dismiss callback checks suppressAnim so this view stays hidden
        if (overlay != null && overlay.isShowing()) {
            // With the overlay up, the page is hidden instantly rather than faded: alpha 0, and
            // the compass set GONE if it exists.
            suppressAnim = true;
            overlay.hide();
            rootView.setAlpha(0f);
            if (compassView != null) {
                compassView.setVisibility(View.GONE);
            }
        } else {
            // Without an overlay, the page fades out over 260 ms and HideCompassListener sets the
            // compass GONE at the end.
            ViewAnimations.fadeOut(rootView, 260, new HideCompassListener(this));
        }

        // Passes FlashlightViewListener, whose onHidden fades this page back in and gives it focus
        // again.
        redPacketView.showPrompt(new FlashlightViewListener(this));
        redPacketView.show(notification);
    }

}
