/*
 * Base FrameLayout that runs a fixed setup sequence from every constructor: it creates a Handler
 * on the main looper, then calls onPreInit with any extra constructor arguments, followed by
 * initViews, initListeners and initData. Subclasses supply the three abstract steps and can post
 * work through getMyHandler().
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class HandlerFrameLayout extends FrameLayout{

    private Handler handler;

    public HandlerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    public HandlerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public HandlerFrameLayout(Context context) {
        super(context);
        this.init();
    }

    /**
     * Only this constructor passes real data to onPreInit; the others pass an empty array.
     */
    public HandlerFrameLayout(Context context, Object... objects) {
        super(context);
        this.init(objects);
    }

    /**
     * These hooks run inside the superclass constructor, before a subclass's field initializers,
     * and those initializers run afterwards and overwrite anything the hooks stored in such
     * fields.
     */
    protected void init(Object... data){
        handler = new Handler(Looper.getMainLooper());
        onPreInit(data);
        initViews();
        initListeners();
        initData();
    }

    protected void onPreInit(Object... data){}

    public Handler getMyHandler() {
        return handler;
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();
}
