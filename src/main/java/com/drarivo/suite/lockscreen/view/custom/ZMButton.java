/*
 * A Button subclass that adds no behaviour of its own. Each of its three constructors passes its
 * arguments straight to the matching Button constructor, so it acts as a plain Button.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of the in-lock wallpaper pages (app and contribute buttons).
 */
public class ZMButton extends Button {

    public ZMButton(Context context) {
        super(context);
    }

    public ZMButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
