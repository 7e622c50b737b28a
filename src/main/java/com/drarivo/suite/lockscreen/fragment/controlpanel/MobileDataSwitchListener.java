/*
 * Handles taps on the mobile data tile through a fixed order of checks. In airplane mode or with
 * no SIM it only shows a toast. On Lollipop and later it does not switch data but sends the data
 * usage intent to the panel listener. On older releases it toggles data on a worker thread behind
 * a 5-second guard. No delayed handler message is queued here.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.content.Intent;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.rippleview.ZMRippleView;

class MobileDataSwitchListener implements ZMRippleView.OnViewClickListener {
    ControlPanelFragment owner;

    MobileDataSwitchListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onViewClick() {
        boolean rippleActive = true;
        if (owner.airplaneMode.isAirplaneModeOn()) {
            ToastUtils.showToast(R.string.control_panel_mobile_data_in_airplane);
        } else if (!owner.mobileDataManager.hasSim()) {
            ToastUtils.showToast(R.string.control_panel_no_sim);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (owner.mobileDataManager.isMobileDataEnabled()) {
                Intent intent = owner.mobileDataManager.getDataUsageIntent();
                if (intent != null) {
                    // NO_HISTORY keeps the launched screen out of the back stack once it is left,
                    // and IntentFlagUtils then adds its own flags for the context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    IntentFlagUtils.addFlags(owner.getContext(), intent);
                    owner.notifyPanelListener(intent);
                }
            } else {
                owner.mobileDataRipple.setRippleType(ZMRippleView.RippleType.IMPACT);
                Intent intent = owner.mobileDataManager.getDataUsageIntent();
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    IntentFlagUtils.addFlags(owner.getContext(), intent);
                    owner.notifyPanelListener(intent);
                }
                rippleActive = false;
            }
        } else if (!owner.mobileDataRipple.isRippleActive()) {
            // Example: with the icon selected, a tap 4000 ms after mobileDataTime shows the fail
            // toast. At 5000 ms, or with the icon unselected, the switch proceeds.
            if (System.currentTimeMillis() - owner.mobileDataTime < 5000L && owner.mobileDataImage.isSelected()) {
                ToastUtils.showToast(R.string.control_panel_mobile_data_operate_fail);
            } else {
                MobclickAgent.onEvent(owner.getContext(), "ControlPanelSwitchMobileData");
                owner.mobileDataTime = System.currentTimeMillis();
                if (owner.mobileDataManager.isMobileDataEnabled()) {
                    owner.mobileDataRipple.setRippleType(ZMRippleView.RippleType.ON);
                    owner.mobileDataImage.setSelected(true);
                    owner.mobileDataImage.setImageResource(R.drawable.control_dataflow_loading);
                    new MobileDataOffThread(this).start();
                } else {
                    owner.mobileDataRipple.setRippleType(ZMRippleView.RippleType.ON);
                    // This is read before the icon is selected, so the return reports its prior
                    // selected state.
                    rippleActive = owner.mobileDataImage.isSelected();
                    owner.mobileDataImage.setSelected(true);
                    owner.mobileDataImage.setImageResource(R.drawable.control_dataflow_loading);
                    new MobileDataOnThread(this).start();
                }
            }
        }
        return rippleActive;
    }
}
