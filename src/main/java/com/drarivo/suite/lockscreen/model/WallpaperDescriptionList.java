package com.drarivo.suite.lockscreen.model;

import java.util.List;

/**
 * One page of a wallpaper's descriptions.
 */
public class WallpaperDescriptionList {

    private List<WallpaperDescription> list;

    public List<WallpaperDescription> getList() {
        return list;
    }

}
