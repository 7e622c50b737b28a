/*
 * Public-field theme entry whose natural order is ascending orderId, so Collections.sort arranges
 * themes by that number.
 */
package com.drarivo.suite.lockscreen.model;

public class LockScreenTheme implements Comparable<LockScreenTheme> {

    public Integer orderId;
    public int imageResId;
    public int themeId;
    public boolean isChecked;
    public boolean needAd;
    public boolean needVipPermission;
    public boolean needSpecialVipPermission;
    public boolean needNewYear;

    /**
     * Unboxes both orderId values, so each must be non-null before sorting.
     */
    @Override
    public int compareTo(LockScreenTheme another) {
        return this.orderId.compareTo(another.orderId);
    }
}
