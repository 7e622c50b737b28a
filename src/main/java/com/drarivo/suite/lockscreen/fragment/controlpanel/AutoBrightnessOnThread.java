/*
 * Enables auto brightness off the UI thread. On a false result it hands the view rollback to
 * AutoBrightnessOnFailRunnable through the fragment's handler, so the views are changed on the
 * handler's thread.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class AutoBrightnessOnThread extends Thread{
    AutoBrightnessSwitchListener parent;

    AutoBrightnessOnThread(AutoBrightnessSwitchListener autoBrightnessSwitchListener) {
        this.parent = autoBrightnessSwitchListener;
    }

    @Override
    public void run() {
        boolean enableAutoBrightnessResult = parent.owner.brightnessControl.enableAutoBrightness();
        if (!enableAutoBrightnessResult){
            parent.owner.getHandler().post(new AutoBrightnessOnFailRunnable(this));
        }
    }
}
