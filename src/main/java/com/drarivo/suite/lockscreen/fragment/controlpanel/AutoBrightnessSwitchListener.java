/*
 * Handles taps on the auto-brightness tile. It refuses a repeat tap within 5 seconds while the
 * icon is still selected. Otherwise it records the time and mode on the fragment, shows the
 * loading icon, starts the matching worker thread and queues message 16 on fragmentHandler 5000 ms
 * later; rollback on failure is left to the worker's posted runnable.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.rippleview.ZMRippleView;

class AutoBrightnessSwitchListener implements ZMRippleView.OnViewClickListener {
    ControlPanelFragment owner;

    AutoBrightnessSwitchListener(ControlPanelFragment owner) {
        this.owner = owner;
    }


    @Override
    public boolean onViewClick() {
        boolean rippleActive = true;
        // Example: a tap at 10000 ms after one at 7000 ms, with the icon selected, gives 3000 <
        // 5000, so only the toast shows. At 12000 ms the gap is 5000 and the switch proceeds.
        if (System.currentTimeMillis() - owner.brightnessTime < 5000L && owner.autoBrightnessImage.isSelected()) {
            ToastUtils.showToast(R.string.control_panel_autobrightness_operate_fail);
        } else {
            MobclickAgent.onEvent(owner.getContext(), "ControlPanelSwitchAutoBrightness");
            owner.brightnessTime = System.currentTimeMillis();
            owner.brightnessMode = owner.brightnessControl.getBrightnessMode();
            // Mode 1 leads to the off thread; any other value leads to the on thread.
            if (owner.brightnessControl.getBrightnessMode() == 1) {
                owner.autoBrightnessRipple.setRippleType(ZMRippleView.RippleType.ON);
                owner.autoBrightnessImage.setSelected(true);
                owner.autoBrightnessImage.setImageResource(R.drawable.control_autoluminance_loading);
                new AutoBrightnessOffThread(this).start();
                owner.fragmentHandler.sendEmptyMessageDelayed(16, 5000L);
            } else {
                owner.autoBrightnessRipple.setRippleType(ZMRippleView.RippleType.ON);
                // This is read before setSelected(true), so the return tells whether the icon was
                // already selected.
                rippleActive = owner.autoBrightnessImage.isSelected();
                owner.autoBrightnessImage.setSelected(true);
                owner.autoBrightnessImage.setImageResource(R.drawable.control_autoluminance_loading);
                new AutoBrightnessOnThread(this).start();
                owner.fragmentHandler.sendEmptyMessageDelayed(16, 5000L);
            }
        }

        return rippleActive;
    }
}
