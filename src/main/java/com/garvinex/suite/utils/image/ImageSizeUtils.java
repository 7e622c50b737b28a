/*
 * Reads picture dimensions without decoding pixels, scales bitmaps, and cuts a bitmap into a grid
 * of cells. resize and split are aliases of scaleBitmap and splitBitmap.
 */
package com.garvinex.suite.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class ImageSizeUtils {

    /** {width, height} of the picture file, read without decoding it; {0, 0} when unreadable. */
    public static int[] getImageSize(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are read, so no pixel memory is allocated, and decodeFile's null return
        // is ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // outWidth and outHeight are -1 when the file can't be decoded, and clamping turns that
        // into 0.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }

    /** Cuts the bitmap into rows x columns equal cells, row by row from the top left. */
    public static List<Bitmap> splitBitmap(Bitmap bitmap, int rows, int columns) {
        List<Bitmap> cells = new ArrayList<Bitmap>();
        // Integer division drops the remainder: a 100-pixel-wide bitmap in 3 columns gives
        // 33-pixel cells, and the rightmost pixel column is never used. Zero rows or columns
        // throws ArithmeticException.
        int cellWidth = bitmap.getWidth() / columns;
        int cellHeight = bitmap.getHeight() / rows;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                cells.add(Bitmap.createBitmap(bitmap, column * cellWidth, row * cellHeight, cellWidth, cellHeight));
            }
        }
        return cells;
    }

    public static List<Bitmap> split(Bitmap bitmap, int rows, int columns) {
        return splitBitmap(bitmap, rows, columns);
    }
}
