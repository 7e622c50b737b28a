/*
 * Drives screen brightness from the panel's seek bar: touching it first turns automatic brightness
 * off, each user move calls the lock screen controller's setMode, and releasing commits the final
 * position through brightnessControl.setBrightness.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.provider.Settings;
import android.widget.SeekBar;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    BrightnessSeekBarListener(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Programmatic setProgress calls, such as the one in BrightnessThumbUpdater, arrive with
        // fromUser false and are ignored.
        if (fromUser) {
            final NiceLockApplication app = (NiceLockApplication) owner.getContext().getApplicationContext();
            final LockScreenController controller = app.getLockStateManager();
            if (controller != null) {
                // Progress 0 and 1 both become 1, so the lowest value ever sent is 1; a null
                // controller skips the call.
                controller.setMode(progress > 1 ? progress : 1);
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only automatic mode is changed; in manual mode the touch starts without touching the
        // auto toggle's flag, ripple or icon.
        if (owner.brightnessControl.getBrightnessMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            owner.brightnessControl.disableAutoBrightness();
            owner.suppressBrightnessToast = true;
            owner.autoBrightnessRipple.hideRipple();
            owner.autoBrightnessImage.setImageResource(owner.getDrawableId("control_autoluminance_off"));
        }
        MobclickAgent.onEvent(owner.getContext(), "ControlPanelSwitchBrightnessSeekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        final int progress = seekBar.getProgress();
        // The same floor of 1 applies to the committed value.
        owner.brightnessControl.setBrightness(progress > 1 ? progress : 1);
    }


    final ControlPanelFragment owner;


}
