/*
 * Runnable that sets the fragment's lock switch enabled again; the null check makes it a no-op
 * when no switch exists.
 */
package com.drarivo.suite.lockscreen.fragment;

class EnableButtonRunnable2 implements Runnable {

    final SettingsHomeFragment fragment;

    EnableButtonRunnable2(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.lockSwitch != null)
            this.fragment.lockSwitch.setEnabled(true);
    }
}
