/*
 * Draws the same circular avatar as AvatarImageSpan2. The only difference is that the shadow
 * padding is also subtracted from the vertical offset, so the circle sits that much higher against
 * the line bottom. The drawable must be a BitmapDrawable whose bounds are set before construction,
 * since the cast and the shader scale depend on both.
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

/**
 * Draws the drawable's bitmap as a circular avatar in front of the text.
 */
public class ShadowAvatarSpan extends ImageSpan {
    /**
     * Shader paint used by draw instead of the text paint passed in.
     */
    private final Paint paint = new Paint();

    /**
     * Weak cache of the drawable for draw; getCachedDrawable calls getDrawable again once it has
     * been cleared.
     */
    private WeakReference<Drawable> cachedDrawable;

    private BitmapShader shader;
    private int textPadding = 0;
    private int shadowPadding = 0;

    public ShadowAvatarSpan(Context ctx, Drawable drawable) {
        super(drawable, ALIGN_BOTTOM);
        Matrix circleMatrix = new Matrix();
        paint.setAntiAlias(true);
        BitmapDrawable curserDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = curserDrawable.getBitmap();
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        int s = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Scales the bitmap's shorter side to the drawable height; a 60x90 bitmap with 30 px
        // bounds gives scale 0.5, and the circle shows the top 30x30 of the scaled image.
        float radiusScale = (1.0f * (drawable.getBounds().bottom - drawable.getBounds().top)) / s;
        circleMatrix.setScale(radiusScale, radiusScale);
        shader.setLocalMatrix(circleMatrix);
        paint.setShader(shader);
        // Subtracting the shadow padding here raises the circle by that amount compared with
        // AvatarImageSpan2.
        textPadding = ctx.getResources().getDimensionPixelOffset(R.dimen.danmaku_text_padding) - ctx.getResources().getDimensionPixelOffset(R.dimen.danmaku_text_bg_default_padding) - ctx.getResources().getDimensionPixelOffset(R.dimen.danmaku_small_avatar_shadow_padding);
        shadowPadding = ctx.getResources().getDimensionPixelOffset(R.dimen.danmaku_small_avatar_shadow_padding);
    }


    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // The line becomes as tall as the avatar, split around a quarter of the font height on
            // each side; height 30 and font 20 give ascent -20 and descent 10.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // No advance width, so the text that follows starts at x and the avatar is drawn around
        // that point.
        return 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom,
                     Paint paint) {
        Drawable b = getCachedDrawable();

        canvas.save();

        int size = b.getBounds().bottom - b.getBounds().top;

        int transY = bottom + textPadding - size;


        // The circle centre lands shadowPadding left of x; its bottom is at bottom plus
        // textPadding. The shader moves with the canvas, so the bitmap stays aligned inside the
        // circle.
        canvas.translate(x - size / 2 - shadowPadding, transY);
        canvas.drawCircle(size / 2, size / 2, size / 2, this.paint);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(d);
        }

        return d;
    }
}
