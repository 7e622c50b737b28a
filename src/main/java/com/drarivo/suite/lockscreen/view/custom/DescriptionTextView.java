/*
 * Text view that, on construction, applies the typeface of the font whose key LockerSettings
 * reports as selected, looked up through FontCenter.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.xinmei365.fontsdk.FontCenter;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

public class DescriptionTextView extends TextView {

    public DescriptionTextView(Context context) {
        super(context);
        applyCustomFont();
    }

    public DescriptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public DescriptionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont();
    }

    /**
     * A non-empty key is logged before the lookup; an empty key, or any exception from the lookup,
     * leaves the default typeface.
     */
    private void applyCustomFont() {
        String fontId = LockerSettings.getSelectedFontKey();
        if(!TextUtils.isEmpty(fontId)) {
            LogUtil.error("fontId= "+fontId);
            try {
                this.setTypeface(FontCenter.getInstance().getFontById(fontId).getTypeface());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
