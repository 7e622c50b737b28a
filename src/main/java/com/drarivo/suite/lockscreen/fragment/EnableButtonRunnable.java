/*
 * Runnable that re-enables the fragment's lock switch, and does nothing when that switch is null.
 */
package com.drarivo.suite.lockscreen.fragment;

class EnableButtonRunnable implements Runnable {

    final SettingsHomeFragment fragment;

    EnableButtonRunnable(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.lockSwitch != null)
            this.fragment.lockSwitch.setEnabled(true);
    }
}
