/*
 * Drives the variant of the numeric lock screen whose cells show one whole photo, with the same
 * lifecycle as the colour-photo controller. It inflates lazily on the first show and adds or
 * removes its container on the host. It offers shakeIndicator and showMessage for its listeners to
 * call. The cell background comes from a stored file path. Key, attach, touch, action and pattern
 * events go to the ModifyView listeners built in bindListeners, which share photoView, indicator
 * and unlocked.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.ui.lockpattern.LockNumberIndicator;
import com.drarivo.ui.lockpattern.LockSecurityNumberEntirePhotoView;

public class EntirePhotoLockController extends DismissableController {
    private View container;
    private TextView tipsView;
    LockSecurityNumberEntirePhotoView photoView;
    LockNumberIndicator indicator;
    /**
     * Not set in this class; hide reads it, and when it is true hide resets the static cell state
     * and clears it.
     */
    boolean unlocked = false;

    // Lets the listeners in this package show a tip message.
    static void showTipMessage(EntirePhotoLockController controller, String msg) {
        controller.showMessage(msg);
    }

    protected EntirePhotoLockController(LockScreenHost host, DismissListener dismissListener) {
        super(host, dismissListener);
    }

    @Override
    public boolean onDispatch(ObserverRegistry registry, Bundle bundle) {
        if (bundle != null) {
            LockScreenController.ObserveType type = (LockScreenController.ObserveType) bundle
                    .getSerializable("extra_observe_type");
            if (type == LockScreenController.ObserveType.POWER_KEY_LONG_CLICK) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs the inflated views; hide runs it before removing the container, so the next show
     * starts with an empty entry and the default prompt.
     */
    public void reset() {
        photoView.clearPattern();
        indicator.reset();
        tipsView.setText(getContext().getString(R.string.please_type_in_password));
    }

    @Override
    public void show() {
        ensureInflated();
        // Guarding on the parent stops a repeated show from adding a view that already has a
        // parent, which Android rejects.
        if (!isShowing()) {
            getContainer().addView(container, getLayoutParams());
            // Focus is needed for the container's key listener to see key events.
            container.requestFocus();
            if (listener != null) {
                listener.onShown(container);
            }
        }
    }

    @Override
    public void hide() {
        // Skipped before the first show or once detached, so notifyDismissed and onHidden fire
        // once per shown period.
        if (container != null && isShowing()) {
            reset();
            getContainer().removeView(container);
            notifyDismissed();
            if (listener != null) {
                listener.onHidden(container);
            }
            if (unlocked) {
                LockSecurityNumberEntirePhotoView.resetCells();
                unlocked = false;
            }
        }
    }

    @Override
    public boolean isShowing() {
        // Having a parent is the only test of showing, and the show and hide guards depend on it.
        return container != null && container.getParent() != null;
    }

    private void ensureInflated() {
        // Runs once; later shows reuse the container and the listeners bound to it.
        if (container == null) {
            inflateViews();
            bindListeners();
        }
    }

    private void inflateViews() {
        container = View.inflate(getContext(), R.layout.lock_number_diy_entire_photo_view, null);
        tipsView = (TextView) container.findViewById(R.id.txt_tips);
        photoView = (LockSecurityNumberEntirePhotoView) container.findViewById(R.id.lock_security_view);
        indicator = (LockNumberIndicator) container.findViewById(R.id.lock_number_indicator);
        photoView.setTypeface(FontManager.getTypeface(getContext(),
                "fonts/ITC_Avant_Garde_CE Gothic_Demi.ttf"));
        photoView.setTactileFeedbackEnabled(LockerSettings.isTactileFeedbackEnabled());
        // The shared static cell state is cleared before this view's cell background path is set.
        LockSecurityNumberEntirePhotoView.resetCells();
        photoView.setCellBgPath(LockerSettings.getLockCellBgEntirePhotoPath());
    }

    private void bindListeners() {
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.requestFocus();
        container.setOnKeyListener(new ModifyViewKeyListener(this));
        container.addOnAttachStateChangeListener(new ModifyViewAttachListener(this));
        container.setOnTouchListener(new ModifyViewTouchListener(this));
        // Every listener receives this controller, so it works through the controller's
        // package-private fields and methods.
        photoView.setOnActionButtonClickListener(new ModifyViewPatternListener(this));
        photoView.setOnPatternListener(new ModifyViewPasswordListener(this));
    }

    /**
     * 5 dp becomes 5 × density px, which is 15 px at density 3.0. With CycleInterpolator(7),
     * translationX follows 15·sin(14πt), oscillating seven times and finishing back at 0.
     */
    final void shakeIndicator() {
        int shakeDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5.0f, getContext().getResources().getDisplayMetrics());
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", 0, shakeDistance);
        animator.setInterpolator(new CycleInterpolator(7));
        animator.addListener(new ModifyViewAnimatorListener(this));
        animator.start();
    }

    /**
     * Package-private and also reachable through showTipMessage; it sets the tip text, then fades
     * it in over 300 ms.
     */
    void showMessage(String msg) {
        tipsView.setText(msg);
        ViewAnimations.fadeIn(tipsView, 300L, null);
    }

}
