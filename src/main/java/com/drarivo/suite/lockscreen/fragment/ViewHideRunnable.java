package com.drarivo.suite.lockscreen.fragment;

class ViewHideRunnable implements Runnable {
    final AutoLaunchPermissionClickListener outer;

    ViewHideRunnable(AutoLaunchPermissionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Refreshes the setup card, then hides the auto-launch row. 8 is
        // View.GONE.
        this.outer.fragment.refreshInitialSettingCard();
        this.outer.fragment.miuiAutoLaunchBox.setVisibility(8);
    }
}
