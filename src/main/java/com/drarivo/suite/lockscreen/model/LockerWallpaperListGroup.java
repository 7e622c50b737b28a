package com.drarivo.suite.lockscreen.model;

import java.util.List;

/**
 * The promoted entries of the lock-screen wallpaper list.
 */
public class LockerWallpaperListGroup {

    private List<LockerWallpaperList> lockerWallpaperLists;

    public List<LockerWallpaperList> getLockerWallpaperLists() {
        return lockerWallpaperLists;
    }

}
