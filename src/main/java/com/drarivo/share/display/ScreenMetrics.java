/*
 * Reports screen sizes in pixels from the window service's default display, picking the real
 * height through a path chosen by API level. getScreenHeight is the shared height source:
 * getUsableWidth takes the smaller of it and the metrics width, getFullScreenHeight repeats the
 * same per-level lookup and takes the larger of the height and getScreenWidth, and getScreenRatio
 * divides those two results. Each method creates its own DisplayMetrics and keeps no state between
 * calls.
 */
package com.drarivo.share.display;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenMetrics {

    // Returns the smaller of the screen width and the screen height in pixels
    public static int getUsableWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        // The width comes from getMetrics but the height from getScreenHeight: in portrait at
        // 1080x1920 this returns 1080, and in landscape with width 1920 and real height 1080 it
        // also returns 1080.
        int realHeight = getScreenHeight(context);
        if (dm.widthPixels < realHeight) {
            return dm.widthPixels;
        } else {
            return realHeight;
        }
    }

    // Returns the screen width in pixels
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        return widthPixels;
    }

    // Returns the screen height in pixels, using the real display height where the platform exposes it.
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);

        int height;
        // Below API 13 no real-height route is tried, and the getMetrics height is returned.
        if (Build.VERSION.SDK_INT >= 13){
            if (Build.VERSION.SDK_INT == 13) {
                // Compatible with Android 3.2
                try {
                    Class<?> cls = display.getClass();
                    // On API 13 the height is read by reflection through getRealHeight; if the
                    // lookup or the call throws, the exception is swallowed and control drops to
                    // the getMetrics height below.
                    Method method = cls.getMethod("getRealHeight"); //hide method
                    height = (Integer) method.invoke(display);
                    return height;
                } catch (Exception e) {}
            } else if (Build.VERSION.SDK_INT > 13 && Build.VERSION.SDK_INT < 17){
                try {
                    Class<?> cls = display.getClass();
                    // API 14 to 16 call getRawHeight by reflection in the same way, with the same
                    // fallback on failure.
                    Method method = cls.getMethod("getRawHeight"); //hide method
                    height = (Integer) method.invoke(display);
                    return height;
                } catch (Exception e) {}
            } else if (Build.VERSION.SDK_INT >= 17) {
                // From API 17 getRealMetrics overwrites dm, so the next line reads the real height
                // instead of the getMetrics one.
                display.getRealMetrics(dm);
            }
            height = dm.heightPixels;
        } else {
            height = dm.heightPixels;
        }

        return height;
    }

    // Returns the larger of the screen width and the real screen height in pixels.
    public static int getFullScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);

        // Same level-by-level height lookup as getScreenHeight, but each branch returns the larger
        // of height and screen width, giving the long side in either orientation: landscape width
        // 1920 with height 1080 gives 1920.
        int screenWidth = getScreenWidth(context);
        int height;
        if (Build.VERSION.SDK_INT >= 13){
            if (Build.VERSION.SDK_INT == 13) {
                // Compatible with Android 3.2
                try {
                    Class<?> cls = display.getClass();
                    Method method = cls.getMethod("getRealHeight"); //hide method
                    height = (Integer) method.invoke(display);
                    if(height > screenWidth){
                        return height;
                    }else {
                        return screenWidth;
                    }
                } catch (Exception e) {}
            } else if (Build.VERSION.SDK_INT > 13 && Build.VERSION.SDK_INT < 17){
                try {
                    Class<?> cls = display.getClass();
                    Method method = cls.getMethod("getRawHeight"); //hide method
                    height = (Integer) method.invoke(display);
                    if(height > screenWidth){
                        return height;
                    }else {
                        return screenWidth;
                    }
                } catch (Exception e) {}
            } else if (Build.VERSION.SDK_INT >= 17) {
                display.getRealMetrics(dm);

                if(dm.heightPixels > screenWidth){
                    return dm.heightPixels;
                }else {
                    return screenWidth;
                }
            }
            // Reached only on API 13 to 16 when reflection failed, so this compares the getMetrics
            // height.
            if(dm.heightPixels > screenWidth){
                return dm.heightPixels;
            }else {
                return screenWidth;
            }
        } else {
            if(dm.heightPixels > screenWidth){
                return dm.heightPixels;
            }else {
                return screenWidth;
            }
        }
    }


    // Returns the full screen height (in px) divided by the usable width (in px)
    public static float getScreenRatio(Context context) {
        // Long side over short side, computed in float: 1920 over 1080 gives about 1.78, and a
        // usable width of 0 yields Infinity or NaN rather than an exception.
        return (float)getFullScreenHeight(context) / (float)getUsableWidth(context);
    }
}
