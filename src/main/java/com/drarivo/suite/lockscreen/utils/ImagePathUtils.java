/*
 * Builds an upload path for a local image. The path is "images/contribute/", then year/month/day,
 * then the MD5 of the current Unix seconds joined with the local path, then "_", the width "x"
 * height, and ".jpg". Example: a 1080 by 1920 image gives "..._1080x1920.jpg".
 */
package com.drarivo.suite.lockscreen.utils;

import android.graphics.BitmapFactory;

import com.garvinex.suite.utils.digest.Md5Util;

import java.util.Calendar;

public class ImagePathUtils {

    public static String buildContributeImagePath(String localPath) {
        // The int cast truncates the seconds value to 32 bits before it is hashed.
        String time = String.valueOf((long) (int) (Calendar.getInstance().getTimeInMillis() / 1000L));
        String md5 = Md5Util.md5(time + localPath);
        int[] imgSize = getImageSize(localPath);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. Month and day are not zero-padded, so March
        // is "3", not "03".
        String timePath = c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/"
                + c.get(Calendar.DAY_OF_MONTH) + "/";
        String path = "images/contribute/" + timePath + md5 + "_" + imgSize[0] + "x" + imgSize[1]
                + ".jpg";
        return path;
    }

    public static int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is decoded, so no pixel memory is allocated. The returned array is
        // {width, height}.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
