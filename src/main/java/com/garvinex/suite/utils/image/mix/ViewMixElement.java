/*
 * Wraps a view so ImageSaver can draw it into the picture at a fixed position, skipping it unless
 * it is visible.
 */
package com.garvinex.suite.utils.image.mix;

import android.graphics.Canvas;
import android.view.View;

/** A live view drawn into the picture as it is laid out on screen. */
public class ViewMixElement extends MixElement {

    private final View view;

    public ViewMixElement(View view, int left, int top, int type) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.type = type;
    }

    public View getView() {
        return view;
    }

    @Override
    void draw(Canvas canvas, float offsetX, float offsetY) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        canvas.save();
        canvas.translate(left + offsetX, top + offsetY);
        // Translating first makes the view's own origin land at left and top plus the offset.
        view.draw(canvas);
        canvas.restore();
    }
}
