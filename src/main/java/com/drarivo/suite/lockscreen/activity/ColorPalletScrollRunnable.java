/*
 * Runnable posted by scrollToColor that selects the pallet color at the stored index, passing true
 * as the second argument to selectColor.
 */
package com.drarivo.suite.lockscreen.activity;

class ColorPalletScrollRunnable implements Runnable {

    private final BaseSecurityStyleActivity activity;
    private final int colorIndex;

    ColorPalletScrollRunnable(BaseSecurityStyleActivity activity, int colorIndex) {
        this.activity = activity;
        this.colorIndex = colorIndex;
    }

    @Override
    public void run() {
        activity.colorPallet.selectColor(colorIndex, true);
    }
}
