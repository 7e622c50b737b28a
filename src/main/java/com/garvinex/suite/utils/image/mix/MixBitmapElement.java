package com.garvinex.suite.utils.image.mix;

import android.graphics.Canvas;

/** A bitmap drawn paddingLeft pixels after the element it separates. */
public class MixBitmapElement extends MixElement {

    public android.graphics.Bitmap bitmap;
    public int paddingLeft;

    @Override
    void draw(Canvas canvas, float offsetX, float offsetY) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, left + offsetX, top + offsetY, null);
        }
    }
}
