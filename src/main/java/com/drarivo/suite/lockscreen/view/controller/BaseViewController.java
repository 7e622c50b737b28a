/*
 * Base for lock-screen view controllers: it captures the host and the host's content view at
 * construction and passes the host's context and handler on to subclasses. It also hands out one
 * lazily built full-size layout for adding views. Subclasses implement show, hide and isShowing,
 * add their root view to getContainer(), and report visibility changes through the protected
 * listener, which callers set with setGestureListener.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.view.custom.BundleObserver;

public abstract class BaseViewController implements BundleObserver {

    public static interface ViewListener {
        void onShown(View view);
        void onHidden(View view);
    }

    private LockScreenHost host;

    private ViewGroup rootContainer;

    /**
     * Created on the first getLayoutParams call and reused afterwards, so every view this
     * controller adds uses the same MATCH_PARENT by MATCH_PARENT instance.
     */
    private ViewGroup.LayoutParams layoutParams;

    protected ViewListener listener;

    protected BaseViewController(LockScreenHost host) {
        this.host = host;
        // The content view is checked before it is stored, so a controller can never be built
        // without a container to add its views to.
        if(this.host.getContentView() == null)
            throw new NullPointerException("Root view can't be null.");

        this.rootContainer = this.host.getContentView();
    }

    public LockScreenHost getHost() {
        return host;
    }

    public Context getContext() {
        return host.getContext();
    }

    public Handler getHandler() {
        return host.getHandler();
    }

    protected ViewGroup.LayoutParams getLayoutParams() {
        if(layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return layoutParams;
    }

    public ViewGroup getContainer() {
        return rootContainer;
    }

    /**
     * Subclasses return true to mark themselves as overlays; the base default is false.
     */
    public boolean isOverlay() {
        return false;
    }

    public void setGestureListener(ViewListener listener) {
        this.listener = listener;
    }

    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();

}
