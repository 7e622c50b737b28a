/*
 * LinearLayout that hands every touch event it receives to an optional TouchDispatchListener
 * before normal dispatch. This lets an outside object watch gestures over the view without taking
 * them from the children.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ControlPanelBrightnessView extends LinearLayout {

    private TouchDispatchListener touchListener;

    public ControlPanelBrightnessView(Context context) {
        super(context);
        initView();
    }

    public ControlPanelBrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ControlPanelBrightnessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
        // A clickable view consumes touches in onTouchEvent, so they don't fall through to views
        // behind it.
        setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null){
            // The listener has no say in dispatch, which always continues to super.
            touchListener.dispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchListener(TouchDispatchListener touchListener){
        this.touchListener = touchListener;
    }

}
