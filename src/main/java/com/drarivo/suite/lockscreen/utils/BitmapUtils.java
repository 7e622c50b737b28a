/*
 * Decodes image files at reduced resolution and trims bitmaps to the screen's aspect ratio.
 * decodeSampledBitmap reads the image bounds first, gets a sample size from calculateInSampleSize
 * (which rounds the raw factor from computeSampleSize), then decodes the file again at that size.
 * A value of -1 for minSideLength or maxNumOfPixels turns that limit off.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {

    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        // Small factors round up to a power of two and larger ones to a multiple of 8. A raw 5
        // steps through 1, 2, 4 and 8 to give 8, and a raw 13 gives (13 + 7) / 8 * 8 = 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // This is the smallest factor that keeps the pixel count within the limit. A 4000x3000
        // image with a limit of 1,000,000 gives ceil(sqrt(12)) = 4.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));

        // This is the largest factor that leaves both sides at least minSideLength. With no side
        // limit it is capped at 128.
        int upperBound = minSideLength == -1 ? 128 : (int) Math.min(
                Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public static Bitmap decodeSampledBitmap(String path, int minSideLength, int maxNumOfPixels) throws FileNotFoundException {

        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream boundsStream = new FileInputStream(path);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, minSideLength, maxNumOfPixels);

        // The first stream has been consumed and closed, so the file is opened again; either open
        // can throw FileNotFoundException.
        FileInputStream decodeStream = new FileInputStream(path);
        try {
            bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
        } catch (OutOfMemoryError e) {
            // Running out of memory is only logged, and the method then returns null.
            e.printStackTrace();
        } finally {
            closeQuietly(decodeStream);
        }

        return bitmap;
    }

    private static void closeQuietly(FileInputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    public static Bitmap cropToScreenAspect(Context context, Bitmap src) {

        if (src == null) return null;

        Bitmap result = src;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // This is the width that matches the screen ratio at the bitmap's height. For a 1080x1920
        // screen and a 2000x1500 bitmap it is 843, so the crop starts at x = 578. Narrower bitmaps
        // come back unchanged.
        int resultWidth = (int) ((float) metrics.widthPixels / metrics.heightPixels * src.getHeight());
        int resultHeight = src.getHeight();
        if (src.getWidth() > resultWidth) {
            result = Bitmap.createBitmap(src, (src.getWidth() - resultWidth) / 2, 0, resultWidth, resultHeight);
        }

        return result;
    }

}
