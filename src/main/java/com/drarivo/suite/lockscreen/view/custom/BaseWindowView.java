/*
 * Relative layout that passes every touch event it dispatches to one optional listener once normal
 * dispatch has finished, returning the dispatch result unchanged.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class BaseWindowView extends RelativeLayout {
    public BaseWindowView(Context context) {
        super(context);
    }

    public BaseWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnDispatchTouchEventListener mTouchListener;

    public interface OnDispatchTouchEventListener {
        void onDispatchTouch(MotionEvent event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener runs after the children have handled the event, whether or not one consumed
        // it, and cannot change the result.
        boolean result = super.dispatchTouchEvent(ev);
        if (mTouchListener != null) {
            mTouchListener.onDispatchTouch(ev);
        }
        return result;
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener l) {
        mTouchListener = l;
    }
}
