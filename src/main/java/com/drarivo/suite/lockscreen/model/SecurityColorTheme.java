/*
 * Public-field holder of an image resource, theme id, checked flag and background colour.
 */
package com.drarivo.suite.lockscreen.model;

public class SecurityColorTheme {

    public int imageResId;
    public int themeId;
    public boolean isChecked;
    public int bgColor;
}
