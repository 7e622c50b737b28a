/*
 * Hands out Typefaces loaded from the app's assets and caches each one by its asset path in a
 * static map. As a result, a path is read from assets at most once per process. Each named getter
 * maps to a fixed font path, getTypeface accepts any asset path, and preloadDefaultTypeface fills
 * the cache with the default font ahead of its first use.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontManager {

    /**
     * Keyed by asset-relative path. Nothing in the class removes entries, so a loaded font stays
     * in memory for the life of the process.
     */
    private static final Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    private static Typeface loadTypeface(Context context, String fontPath) {
        // The check, create and put all run under the map's lock, so two threads asking for the
        // same path cannot create it twice. Other lookups wait while an asset is being decoded.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(fontPath)) {
                final Typeface value = Typeface.createFromAsset(context.getAssets(), fontPath);
                typefaceCache.put(fontPath, value);
            }
            return typefaceCache.get(fontPath);
        }
    }

    public static void preloadDefaultTypeface(Context context) {
        loadTypeface(context, getDefaultFontName());
    }

    public static Typeface getSystemTypeface(Context context) {
        return null;
    }

    public static Typeface getDefaultTypeface(Context context) {
        String defaultFontName = getDefaultFontName();
        return loadTypeface(context, defaultFontName);
    }

    public static Typeface getUltraLightTypeface(Context context) {
        return loadTypeface(context, getUltraLightFontName());
    }

    public static Typeface getThinTypeface(Context context) {
        return loadTypeface(context, getThinFontName());
    }

    public static Typeface getAvantGardeTypeface(Context context) {
        return loadTypeface(context, "fonts/ITCAvantGardeStd-Md.otf");
    }

    public static Typeface getAvantGardeCETypeface(Context context) {
        return loadTypeface(context, "fonts/ITC_Avant_Garde_CE Gothic_Demi.ttf");
    }

    /**
     * Any asset-relative path works here and shares the same cache as the named getters.
     */
    public static Typeface getTypeface(Context context, String path) {
        return loadTypeface(context, path);
    }

    public static Typeface getClockTypeface(Context context) {
        return loadTypeface(context, "fonts/cambria_number.ttf");
    }

    public static Typeface getLabelTypeface(Context context) {
        return loadTypeface(context, "fonts/VNANTIQ.TTF");
    }

    private static String getDefaultFontName() {
        return "fonts/Helvetica_LT_43_Light_Extended.ttf";
    }

    private static String getUltraLightFontName() {
        return "fonts/Helvetica_LT_23_Ultra_Light_Extended.ttf";
    }

    private static String getThinFontName() {
        return "fonts/Helvetica_LT_33_Thin_Extended.ttf";
    }
}
