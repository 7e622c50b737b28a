/*
 * Turns mobile data off through the fragment's mobileDataManager on a worker thread. No result is
 * checked and no rollback is posted.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class MobileDataOffThread extends Thread {
    MobileDataSwitchListener parent;


    MobileDataOffThread(MobileDataSwitchListener mobileDataSwitchListener) {
        this.parent = mobileDataSwitchListener;
    }

    @Override
    public void run() {
        parent.owner.mobileDataManager.setMobileDataEnabled(false);
    }
}
