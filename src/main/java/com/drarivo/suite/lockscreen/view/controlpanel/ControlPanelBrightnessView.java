/*
 * LinearLayout that is always clickable and lets an optional listener observe each touch event
 * before normal dispatch to its children.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ControlPanelBrightnessView extends LinearLayout {

    private OnDispatchTouchListener listener;

    public ControlPanelBrightnessView(Context context) {
        // Like the other constructors, this one calls init(), so the view is made clickable here.
        super(context);
        init();
    }

    public ControlPanelBrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlPanelBrightnessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Being clickable makes this layout consume touches that reach it, so they do not fall
        // through to views behind it.
        setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener only observes. It sees every event, including ones a child later consumes,
        // and cannot stop dispatch; the return value is still the superclass result.
        if (listener != null) listener.onDispatchTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchListener(OnDispatchTouchListener listener) {
        this.listener = listener;
    }

    public interface OnDispatchTouchListener {

        void onDispatchTouch(MotionEvent event);

    }

}
