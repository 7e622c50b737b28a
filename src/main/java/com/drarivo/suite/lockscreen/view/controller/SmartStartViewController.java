/*
 * Deprecated controller that inflates a paged smart-start screen, adds it to the host container on
 * show and fades it out on hide. The views are inflated once and reused, but a new pager adapter
 * is set on every show. isShowing is derived from whether the root view has a parent, and the
 * animating flag, set by the listeners it installs, blocks hide while a fade runs. A power-key
 * long click dispatched to it either unlocks directly or shows a password prompt first.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.MainPagerAdapter;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;

@Deprecated
public class SmartStartViewController extends BaseViewController {

    /**
     * Root of the inflated layout; it stays null until the first show and is package-visible so
     * the animation and key listeners can reach it.
     */
    View rootView;

    private ViewPager viewPager;

    /**
     * True while the attach fade-in or the hide fade-out runs; hide() does nothing while it is
     * set.
     */
    boolean animating;

    /**
     * Password prompt, created on the first power-key long click that needs a password and reused
     * afterwards.
     */
    LockScreenController popup;

    public SmartStartViewController(LockScreenHost host) {
        super(host);
    }

    @Override
    public void show() {
        ensureViewCreated();

        // A second show is a no-op, because isShowing is true once the root view has a parent.
        if(!isShowing()) {
            getContainer().addView(rootView, getLayoutParams());
            getHost().addView(this);

            rootView.requestFocus();

            if(listener != null) {
                listener.onShown(rootView);
            }
        }
    }

    @Override
    public void hide() {
        // The view is not removed here: SmartStartAnimatorListener removes it from the container
        // and the host when the fade ends, so isShowing stays true until then.
        if(rootView != null && isShowing() && !animating) {
            ViewAnimations.fadeOut(rootView, 260L, new SmartStartAnimatorListener(this));

            if(popup != null && popup.isShowing()) {
                popup.hide();
            }

            if(listener != null) {
                listener.onHidden(rootView);
            }
        }
    }

    @Override
    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    private void ensureViewCreated() {
        if(rootView == null) {
            createView();
            bindListeners();
        }

        // setupAdapter runs outside the null check, so every show builds a fresh MainPagerAdapter
        // even when the views already exist.
        setupAdapter();
    }

    private void createView() {
        rootView = View.inflate(getContext(), R.layout.smart_start_view_controller, null);
        viewPager = (ViewPager)rootView.findViewById(R.id.view_pager);
    }

    private void setupAdapter() {
        viewPager.setAdapter(new MainPagerAdapter(this));
    }

    private void bindListeners() {
        // The root must be focusable in touch mode for requestFocus to succeed and for the
        // back-key listener to receive events.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new SmartStartKeyListener(this));

        rootView.addOnAttachStateChangeListener(new SmartStartAttachListener(this));
        rootView.setOnClickListener(new SmartStartCloseClickListener(this));
    }

    public void requestRootFocus() {
        if(rootView != null) {
            rootView.requestFocus();
        }
    }

    /**
     * Sets the listener told when this view shows and hides; show() shows it.
     */
    void showWithCallback(ViewListener listener) {
        setGestureListener(listener);
    }

    /**
     * Does nothing while a prompt is visible. Otherwise the root fades out, and the prompt is
     * either created with the callback or, if one exists, reconfigured with it before being shown.
     */
    private void showWithCallback(DismissableController.DismissListener callback) {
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

    @Override
    public boolean onDispatch(ObserverRegistry registry, Bundle extras) {
        // Reads the observe type stored under "extra_observe_type"; null extras, a missing type or
        // any type other than POWER_KEY_LONG_CLICK return false, so the event is not claimed.
        if(extras != null) {
            ObserveType observeType =
                    (ObserveType)extras.getSerializable(
                            "extra_observe_type"
                    );

            if(observeType != null) {
                switch (observeType) {
                    case POWER_KEY_LONG_CLICK:
                        if(LockPolicyUtils.isPasswordRequired()) {
                            showWithCallback(new SmartStartPowerKeyCallback(this));
                        } else {
                            getHost().unlock();
                        }
                        // Returns true whether or not a password is required, since the event is
                        // handled either way.
                        return true;
                }
            }
        }
        return false;
    }
}
