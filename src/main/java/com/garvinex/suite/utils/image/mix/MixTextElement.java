/*
 * Holds a text, its paint and its chain links. It lays the text out with a StaticLayout built anew
 * on each layout() call, and draws it translated to its position.
 */
package com.garvinex.suite.utils.image.mix;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text of a TextView drawn within width pixels. subElement is laid out under this text, separator
 * right of it and minuteElement right of the separator.
 */
public class MixTextElement extends MixElement {

    public int width;
    public MixElement subElement;
    public MixBitmapElement separator;
    public MixTextElement minuteElement;

    CharSequence text;
    final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    float lineSpacing = 1.0f;

    StaticLayout layout() {
        // With no fixed width, the text is laid out as wide as its single-line measurement, so
        // 87.2 px becomes 88. At least 1 px is used so StaticLayout always gets a positive width.
        int w = width > 0 ? width : (int) Math.ceil(paint.measureText(text.toString()));
        return new StaticLayout(text, paint, Math.max(w, 1), Layout.Alignment.ALIGN_NORMAL, lineSpacing, 0, false);
    }

    @Override
    void draw(Canvas canvas, float offsetX, float offsetY) {
        canvas.save();
        canvas.translate(left + offsetX, top + offsetY);
        layout().draw(canvas);
        canvas.restore();
    }

    static MixTextElement of(CharSequence text, float textSize, Typeface typeface, int color, boolean bold, float lineSpacing, float x, float y) {
        MixTextElement element = new MixTextElement();
        // Null text becomes empty, so layout() can call toString on it.
        element.text = text == null ? "" : text;
        element.paint.setTextSize(textSize);
        element.paint.setTypeface(typeface);
        element.paint.setColor(color);
        element.paint.setFakeBoldText(bold);
        element.lineSpacing = lineSpacing;
        element.left = x;
        element.top = y;
        return element;
    }
}
