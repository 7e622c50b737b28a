/*
 * Turns auto brightness off on a worker thread through the fragment's brightnessControl;
 * AutoBrightnessSwitchListener starts it when the mode reads 1.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.suite.lockscreen.R;

class AutoBrightnessOffThread extends Thread{
    AutoBrightnessSwitchListener parent;

    AutoBrightnessOffThread(AutoBrightnessSwitchListener autoBrightnessSwitchListener) {
        this.parent = autoBrightnessSwitchListener;
    }

    @Override
    public void run() {
        boolean disableAutoBrightnessResult = parent.owner.brightnessControl.disableAutoBrightness();
        // On a false result, the icon is posted back to unselected with the on drawable, undoing
        // the loading image that was set before the thread started.
        if (!disableAutoBrightnessResult) {
            // view updates must run on the UI thread
            parent.owner.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    parent.owner.autoBrightnessImage.setSelected(false);
                    parent.owner.autoBrightnessImage.setImageResource(R.drawable.control_autoluminance_on);
                }
            });
        }
    }
}
