/*
 * Turns mobile data on through mobileDataManager on a worker thread, with no result check and no
 * rollback posted.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class MobileDataOnThread extends Thread {
    MobileDataSwitchListener parent;

    MobileDataOnThread(MobileDataSwitchListener mobileDataSwitchListener) {
        this.parent = mobileDataSwitchListener;
    }

    @Override
    public void run() {
        parent.owner.mobileDataManager.setMobileDataEnabled(true);
    }
}
