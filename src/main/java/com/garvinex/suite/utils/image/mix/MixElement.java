package com.garvinex.suite.utils.image.mix;

import android.graphics.Canvas;

/**
 * One layer drawn over the source picture by ImageSaver. left and top are pixels in the picture.
 */
public abstract class MixElement {

    public float left;
    public float top;
    public int type;

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    /** Draws the element at its position plus the given offset. */
    abstract void draw(Canvas canvas, float offsetX, float offsetY);
}
