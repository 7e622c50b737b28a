package com.drarivo.suite.lockscreen.fragment;

class ViewHideRunnable implements Runnable {
    final AutoLaunchPermissionClickListener outer;

    ViewHideRunnable(AutoLaunchPermissionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Clear the fragment's pending callbacks before hiding autoLaunchPermissionView. 8 is
        // View.GONE.
        this.outer.fragment.removePendingCallbacks();
        this.outer.fragment.autoLaunchPermissionView.setVisibility(8);
    }
}
