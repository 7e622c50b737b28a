/*
 * Produces a blurred copy by shrinking the source eightfold and then running two box-blur passes,
 * one along rows and one along columns, over its packed ARGB pixels.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 锁屏背景的模糊图：先缩小再做堆栈模糊（stack blur），返回新的 Bitmap，原图不变
 */
public class FastBlur {

    private static final int SCALE = 8;
    private static final int RADIUS = 12;

    public static Bitmap blur(Context context, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Each side is divided by SCALE with a floor of 1 pixel, e.g. 1080x1920 becomes 135x240.
        // copy yields a mutable ARGB_8888 bitmap, so setPixels works and source stays untouched.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[width * height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);
        boxBlur(pix, width, height, RADIUS);
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 横向、纵向各做一次滑动窗口均值
     */
    private static void boxBlur(int[] pix, int w, int h, int radius) {
        int[] tmp = new int[pix.length];
        // The row pass fills tmp, and the column pass writes back into pix, which then holds the
        // result.
        blurPass(pix, tmp, w, h, radius, true);
        blurPass(tmp, pix, w, h, radius, false);
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // At step i the pixel at i+radius enters and the one at i-radius-1 leaves, so position
            // i averages i-radius to i+radius, clipped to the line. Near an edge fewer samples
            // count, e.g. radius 12 at position 0 uses 13 when the line is long enough.
            for (int i = -radius; i < length + radius; i++) {
                int add = i + radius;
                if (add >= 0 && add < length) {
                    int c = in[index(line, add, w, horizontal)];
                    // Alpha is read with an unsigned shift, so it stays 0 to 255 instead of going
                    // negative.
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    count++;
                }
                int remove = i - radius - 1;
                if (remove >= 0 && remove < length) {
                    int c = in[index(line, remove, w, horizontal)];
                    a -= c >>> 24; r -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
                    count--;
                }
                if (i >= 0 && i < length && count > 0) {
                    out[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count));
                }
            }
        }
    }

    private static int index(int line, int pos, int w, boolean horizontal) {
        return horizontal ? line * w + pos : pos * w + line;
    }
}
