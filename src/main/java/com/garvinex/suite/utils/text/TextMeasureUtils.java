/*
 * Measures text width and height for a size in sp, and converts pixels to sp. Both measurements
 * use a fresh Paint built from the size and typeface.
 */
package com.garvinex.suite.utils.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;

public class TextMeasureUtils {

    /** Pixels to sp, for TextView.setTextSize. */
    public static float convertDimension(Context context, float px) {
        // scaledDensity includes the user's font scale, so 42 px at a scaledDensity of 3 gives 14
        // sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Advance width in pixels of the text at textSizeSp. */
    public static int measureTextWidth(String text, float textSizeSp, Typeface typeface) {
        return (int) paint(textSizeSp, typeface).measureText(text == null ? "" : text);
    }

    /** Height in pixels of the text's bounds at textSizeSp. */
    public static int measureTextHeight(String text, float textSizeSp, Typeface typeface) {
        String s = text == null ? "" : text;
        Rect bounds = new Rect();
        // Bounds are the ink extent, so the height depends on the characters rather than the
        // font's line height.
        paint(textSizeSp, typeface).getTextBounds(s, 0, s.length(), bounds);
        return bounds.height();
    }

    private static Paint paint(float textSizeSp, Typeface typeface) {
        Paint paint = new Paint();
        // Uses the system display metrics rather than a context's to convert sp to pixels.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, Resources.getSystem().getDisplayMetrics()));
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return paint;
    }
}
