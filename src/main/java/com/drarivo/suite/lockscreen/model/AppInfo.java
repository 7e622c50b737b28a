/*
 * Plain holder for one installed app that AppLoader.loadApps fills with label, package name and
 * icon; checked is changed only through setChecked.
 */
package com.drarivo.suite.lockscreen.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app offered for selection: label, package, icon and whether it is chosen.
 */
public class AppInfo {

    private String name;
    private String packageName;
    /**
     * The Drawable is kept as given, not copied.
     */
    private Drawable icon;
    /**
     * Starts false, so every loaded app is unchecked until a caller marks it.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
