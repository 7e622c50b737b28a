/*
 * Measures the default display in pixels. getScreenHeight picks its height source by API level and
 * uses the real full height where it can reach it. The smaller-side and larger-side helpers
 * compare such a height with the width from getMetrics, so which side counts as smaller or larger
 * comes from comparison rather than orientation. Each call asks the WindowManager afresh, so a
 * rotation between calls is seen.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenUtils {
    //获取屏幕的较小的边
    public static int getSmallerScreenSide(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        int height = getScreenHeight(context);

        // Takes the smaller of the two sides, so a screen 1080 wide and 2340 high gives 1080, and
        // the same screen in landscape (2340 wide, 1080 high) also gives 1080.
        if(dm.widthPixels < height) {
            return dm.widthPixels;
        } else {
            return height;
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(dm);

        int h = dm.heightPixels;
        // Below API 13 the getMetrics height is kept. API 13 and APIs 14 to 16 call getRealHeight
        // and getRawHeight by reflection, and any failure there leaves the getMetrics height. From
        // API 17 the height comes from getRealMetrics.
        if (Build.VERSION.SDK_INT < 13) {
            h = dm.heightPixels;
        } else if (Build.VERSION.SDK_INT == 13) {
            try {
                Method mt = display.getClass().getMethod("getRealHeight");
                h = (Integer) mt.invoke(display);
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT > 13 && Build.VERSION.SDK_INT < 17) {
            try {
                Method mt = display.getClass().getMethod("getRawHeight");
                h = (Integer) mt.invoke(display);
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(dm);
            h = dm.heightPixels;
        }

        return h;
    }

    // 获取屏幕的较大的边
    public static int getLargerScreenSide(Context context) {
        int h = 0;
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(dm);

        int width = getScreenWidth(context);

        // Each branch keeps the larger of its height and the width, so 1080 by 2340 gives 2340 in
        // either orientation.
        if (Build.VERSION.SDK_INT < 13) {
            h = dm.heightPixels;
            if (h < width) {
                h = width;
            }
        } else if (Build.VERSION.SDK_INT == 13) {
            try {
                Method mt = display.getClass().getMethod("getRealHeight");
                h = (Integer) mt.invoke(display);
                if (h < width) {
                    h = width;
                }
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT > 13 && Build.VERSION.SDK_INT < 17) {
            try {
                Method mt = display.getClass().getMethod("getRawHeight");
                h = (Integer) mt.invoke(display);
                if (h < width) {
                    h = width;
                }
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(dm);
            h = dm.heightPixels;
            if (h < width) {
                h = width;
            }
        }

        // A reflection failure on APIs 13 to 16 throws before h is assigned and leaves it at 0, so
        // the getMetrics height, raised to the width if that is larger, is used instead.
        if (h == 0) {
            h = dm.heightPixels;
            if (h < width) {
                h = width;
            }
        }

        return h;
    }
}
