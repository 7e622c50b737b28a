/*
 * Text span that draws a bitmap avatar as a filled circle. The constructor scales a clamped
 * BitmapShader to the padded drawable height, getSize reshapes the line metrics, and draw paints
 * the circle centred in the line. The drawable must be a BitmapDrawable whose bounds are already
 * set, because the constructor reads both.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.drarivo.suite.lockscreen.R;

import java.lang.ref.WeakReference;

public class AvatarImageSpan extends ImageSpan {

    private final Paint paint = new Paint();
    private int avatarPadding = 0;
    private BitmapShader shader;
    private WeakReference<Drawable> drawableRef;

    public AvatarImageSpan(Context context, Drawable drawable) {
        super(drawable,ALIGN_BOTTOM);
        this.avatarPadding = context.getResources().getDimensionPixelOffset(R.dimen.danmaku_avatar_padding);
        Matrix matrix = new Matrix();
        paint.setAntiAlias(true);
        Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
        int sizeSquare = Math.min(bitmap.getWidth(),bitmap.getHeight());
        // For example, with bounds 100px tall, 10px padding and a 200x300 bitmap, scale = (100 -
        // 20) / 200 = 0.4, so the shorter 200px side covers the 80px circle.
        float scale = ((drawable.getBounds().bottom - drawable.getBounds().top) - 2 * avatarPadding) * 1.0f / sizeSquare;
        matrix.setScale(scale , scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    /**
     * Adjusts the line's font metrics so that the avatar is centred on the text.
     */
    @Override
    public int getSize(Paint paint , CharSequence text , int start , int end , Paint.FontMetricsInt imageBounds) {
        Rect bounds = getDrawable().getBounds();
        if (imageBounds != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            final int textHeight = fontMetricsInt.bottom - fontMetricsInt.top;
            final int drawableHeight = bounds.bottom - bounds.top;
            // For example, with an 80px drawable and 40px text, moveUp = 30 and moveDown = 50.
            // Ascent and top become -50 and descent and bottom 30, so the 80px box sits 10px above
            // an even split about the baseline.
            final int moveUp = drawableHeight / 2 - textHeight / 4 ;
            final int moveDown = drawableHeight / 2 + textHeight / 4;
            imageBounds.ascent = -moveDown;
            imageBounds.top = -moveDown;
            imageBounds.bottom = moveUp ;
            imageBounds.descent = moveUp;
        }
        // The reported advance is bounds.right, which equals the drawable width only when
        // bounds.left is 0.
        return bounds.right ;
    }

    @Override
    public void draw(Canvas canvas , CharSequence text , int start , int end , float x , int top , int y , int bottom , Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();
        final int drawableSize = (drawable.getBounds().bottom - drawable.getBounds().top) - 2 * (avatarPadding);
        // The diameter is the drawable height minus both paddings. It is centred between the
        // line's top and bottom and shifted right by one padding from x.
        final int transY = top + (bottom - top - drawableSize) / 2;
        canvas.translate(avatarPadding + x , transY);
        canvas.drawCircle(drawableSize / 2 , drawableSize / 2, drawableSize / 2, this.paint);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        // Only a weak reference is held, so getDrawable() is fetched again whenever the reference
        // has been cleared.
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;
        if (wr != null) {
            d = wr.get();
        }
        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }
}
