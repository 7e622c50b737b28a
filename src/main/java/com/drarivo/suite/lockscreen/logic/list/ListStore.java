/*
 * Works with comma-separated package lists: containsItem tests a given list for an exact entry,
 * and addItem appends to the list kept in LockerSettings.
 */
package com.drarivo.suite.lockscreen.logic.list;

import android.text.TextUtils;

import com.drarivo.suite.lockscreen.utils.LockerSettings;

public class ListStore {

    /*
    * whether packageName is in the comma-separated packageStr
    * */
    public boolean containsItem(String packageStr, String packageName) {
        if (TextUtils.isEmpty(packageStr) || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Entries are compared exactly, without trimming, so "a, b" contains " b" but not "b".
        String[] items = packageStr.split(",");
        if ( items == null ) {
            return false;
        }
        for (String item : items) {
            if (item.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends packageStr after a comma, or stores it as the whole list when the stored list is
     * empty; no duplicate check is made, so adding "x" twice to "a" stores "a,x,x".
     */
    public void addItem(String packageStr) {
        if (TextUtils.isEmpty(packageStr)) {
            return ;
        }
        String oldPackageStr = LockerSettings.getZuiLockerWallpaperListPackages();
        if ( TextUtils.isEmpty(oldPackageStr)) {
            LockerSettings.setZuiLockerWallpaperListPackages(packageStr);
        } else {
            LockerSettings.setZuiLockerWallpaperListPackages( oldPackageStr+","+packageStr);
        }
    }
}
