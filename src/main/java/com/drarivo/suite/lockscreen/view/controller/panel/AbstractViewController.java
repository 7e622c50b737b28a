/*
 * Base for controllers that place a view into a parent ViewGroup. It supplies a lazily created
 * main-looper Handler, the application Context and one shared full-size layout params object.
 */
package com.drarivo.suite.lockscreen.view.controller.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractViewController {

    private ViewGroup parent;
    private Context context;

    private Handler handler;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Protected so that AttachViewRunnable in this package can notify it after the view is added.
     */
    protected OnViewAddedListener listener;

    protected AbstractViewController(ViewGroup parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    /**
     * Created on first use and then reused, so anything posted through it runs on the main thread
     * whichever thread posts.
     */
    protected Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    protected Context getContext() {
        // Returns the application context rather than the context passed to the constructor.
        return context.getApplicationContext();
    }

    protected ViewGroup.LayoutParams getLayoutParams() {
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return layoutParams;
    }

    protected ViewGroup getParentView() {
        return parent;
    }

    public interface OnViewAddedListener {

        void onViewAdded(View view);

    }

}
