/*
 * A TapGestureDetector whose double-tap listener is set once, at construction.
 */
package com.drarivo.ui.gesture;

import android.content.Context;

/**
 * 锁屏界面手势：双击、快速滑动、长按
 */
public class GestureHelper extends TapGestureDetector {

    public GestureHelper(Context context, TapListener doubleTapListener) {
        super(context);
        this.doubleTapListener = doubleTapListener;
    }
}
