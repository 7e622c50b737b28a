/*
 * Plain public-field holder for a wallpaper tag, which may carry nested child tags.
 */
package com.drarivo.suite.lockscreen.model;

import java.util.List;

public class WallpaperTagModel {
	public int tagId;
	public String name;
	public String enName;
	public String color;
	public String coverUrl;
	public boolean isSubscribed;

	public List<WallpaperTagModel> wallpaperTagModels;
}
