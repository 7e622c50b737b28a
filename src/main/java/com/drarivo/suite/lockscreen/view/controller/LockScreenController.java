/*
 * Wraps one concrete lock controller, picked at construction from the stored security type, and
 * hands it show, hide and isShowing. Showing it adds this wrapper to the host and hiding removes
 * it. The strategy reports its visibility to a ControllerListenerBridge, which hides this wrapper
 * when the strategy hides and then passes the event on to the listener set through
 * setGestureListener.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.os.Bundle;

import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;

public class LockScreenController extends BaseViewController {

    /**
     * The concrete lock controller that does the real work; it is assigned in every switch branch,
     * so it is never null after construction.
     */
    private DismissableController strategy;

    /**
     * The bridge given to the strategy as its gesture listener, which links strategy events back
     * to this wrapper.
     */
    private BaseViewController.ViewListener internalListener;

    /**
     * The listener set through setGestureListener; it is package-visible so
     * ControllerListenerBridge can read it and may be null, which the bridge checks.
     */
    ViewListener outerListener;

    public LockScreenController(LockScreenHost host) {
        this(host, null);
    }

    public LockScreenController(LockScreenHost host, DismissableController.DismissListener listener) {
        super(host);

        // picks the lock screen style from the stored security type
        switch (LockerSettings.getLockSecurityType()) {

        case 1:
            strategy = new PatternLockController(host, listener);
            break;

        case 2:
            strategy = new LockNumberController(host, listener);
            break;

        case 3:
            strategy = new PhotoPatternLockController(host, listener);
            break;

        case 4:
            strategy = new PhotoNumberLockController(host, listener);
            break;

        case 4096:
            strategy = new ColorPhotoLockController(host, listener);
            break;

        case 4097:
            strategy = new EntirePhotoLockController(host, listener);
            break;
        // Any value not listed, including unknown ones, falls back to the pattern controller, the
        // same one chosen for type 1.
        default:
            strategy = new PatternLockController(host, listener);
            break;
        }

        // Registering the bridge instead of an outer listener means later setGestureListener calls
        // never replace what the strategy reports to.
        internalListener = new ControllerListenerBridge(this);
        strategy.setGestureListener(internalListener);
    }

    /**
     * Passes a new dismiss listener directly to the existing strategy; the strategy type chosen at
     * construction does not change.
     */
    public void setOptions(DismissableController.DismissListener listener) {
        strategy.setListener(listener);
    }

    @Override
    public void show() {
        // A second show while the strategy is already showing does nothing, so the host does not
        // get this wrapper added twice.
        if (!strategy.isShowing()) {
            strategy.show();
            getHost().addView(this);
        }
    }

    @Override
    public void hide() {
        if (strategy.isShowing()) {
            strategy.hide();
        }
        // Removal from the host runs even when the strategy was not showing, so a bridge-triggered
        // hide after the strategy has already hidden still detaches this wrapper.
        getHost().removeView(this);
    }

    @Override
    public boolean isShowing() {
        return strategy.isShowing();
    }

    @Override
    public void setGestureListener(ViewListener listener) {
        // Only stores the listener; the strategy keeps reporting to the bridge, which forwards to
        // this field.
        this.outerListener = listener;
    }

    @Override
    public boolean onDispatch(ObserverRegistry registry, Bundle args) {
        // This wrapper handles no dispatched events and always reports them as not consumed.
        return false;
    }
}
