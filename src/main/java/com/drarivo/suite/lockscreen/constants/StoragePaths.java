/*
 * Constant relative paths, joined with File.separator, for the lock-screen image, cache, temp,
 * origin and video folders. None begins with a separator, so each is relative.
 */
package com.drarivo.suite.lockscreen.constants;

import java.io.File;

public class StoragePaths {

    public static final String imagesDir = "zuimei" + File.separator + "lock_screen" + File.separator + "images";

    public static final String cacheDir = "zui" + File.separator + "lock_screen" + File.separator + "images" + File.separator + "cache";
    public static final String tempDir = "zui" + File.separator + "lock_screen" + File.separator + "images" + File.separator + "temp";
    /**
     * Built from imagesDir plus "origin", so it follows any change to imagesDir; legacyOriginDir
     * below is a separate literal under the "zui" root.
     */
    public static final String originDir = imagesDir + File.separator + "origin";


    public static final String legacyOriginDir = "zui" + File.separator + "lock_screen" + File.separator + "images" + File.separator + "origin";

    public static final String videoDir = "zuimei" + File.separator + "lock_screen" + File.separator + "video";
    public static final String legacyVideoDir = "zuimei2" + File.separator + "lock_screen" + File.separator + "video";

}
