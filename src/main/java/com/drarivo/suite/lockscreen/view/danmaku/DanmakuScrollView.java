/*
 * ScrollView whose onTouchEvent always returns false, so it never consumes a touch event itself
 * and the event is left for its parent to handle.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DanmakuScrollView extends ScrollView {

    public DanmakuScrollView(Context context) {
        super(context);
    }

    public DanmakuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
