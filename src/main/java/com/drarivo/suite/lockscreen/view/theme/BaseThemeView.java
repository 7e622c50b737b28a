/*
 * Abstract FrameLayout base that every theme view extends, passing the three standard view
 * constructors to FrameLayout; its setChildAlpha does nothing, so subclasses that don't override
 * it ignore alpha changes.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseThemeView extends FrameLayout implements ThemeView {


    public BaseThemeView(Context context) {
        super(context);
    }

    public BaseThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChildAlpha(float alpha) {
    }

}
