/*
 * Handles a tap on the sound tile by setting its icon and ripple colour from the current ringer
 * mode and then asking ringerStatus to cycle. One of three cycles is chosen by device: cycleSilent
 * when either RomChecker check passes, cyclePhoneSound on API 21 and up unless isSamsungLollipop
 * is true, and cycleShake otherwise. Every path ends by scheduling fragment message 15 after 500
 * ms.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.os.Build;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.garvinex.suite.utils.device.RomChecker;

class SilentModeClickListener implements View.OnClickListener {

    SilentModeClickListener(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.getContext(), "ControlPanelSwitchSilent");
        if (RomChecker.isMiuiV6OrV7(owner.getContext()) || RomChecker.isMiuiV7(owner.getContext())) {
            // The icon comes from the mode read before cycleSilent runs: mode 2 gets the silence
            // icon and colour, modes 1 and 0 the phone-sound ones, and any other value keeps the
            // old icon but still cycles.
            switch (owner.ringerStatus.getRingerMode()) {
                case 2:
                    owner.silentImage.setImageResource(R.drawable.control_silence);
                    owner.silentRipple.setRippleColor(owner.getColorId("control_panel_silent_color"));
                    break;
                case 1:
                    owner.silentImage.setImageResource(R.drawable.control_phonesound);
                    owner.silentRipple.setRippleColor(owner.getColorId("control_panel_phone_sound_color"));
                    break;
                case 0:
                    owner.silentImage.setImageResource(R.drawable.control_phonesound);
                    owner.silentRipple.setRippleColor(owner.getColorId("control_panel_phone_sound_color"));
                    break;
            }
            owner.ringerStatus.cycleSilent();
        } else {
            if (Build.VERSION.SDK_INT >= 21 && !RomChecker.isSamsungLollipop()) {
                // In this path mode 2 maps to the shake icon instead of silence, and modes 1 and 0
                // to phone sound.
                switch (owner.ringerStatus.getRingerMode()) {
                    case 2:
                        owner.silentImage.setImageResource(R.drawable.control_shake_on);
                        owner.silentRipple.setRippleColor(owner.getColorId("control_panel_shake_color"));
                        break;
                    case 1:
                        owner.silentImage.setImageResource(R.drawable.control_phonesound);
                        owner.silentRipple.setRippleColor(owner.getColorId("control_panel_phone_sound_color"));
                        break;
                    case 0:
                        owner.silentImage.setImageResource(R.drawable.control_phonesound);
                        owner.silentRipple.setRippleColor(owner.getColorId("control_panel_phone_sound_color"));
                        break;
                }
                owner.ringerStatus.cyclePhoneSound();
            } else {
                // All three modes differ in this path: 2 gives silence, 1 phone sound and 0 shake,
                // each with its own ripple colour.
                switch (owner.ringerStatus.getRingerMode()) {
                    case 2:
                        owner.silentImage.setImageResource(R.drawable.control_silence);
                        owner.silentRipple.setRippleColor(owner.getColorId("control_panel_silent_color"));
                        break;
                    case 1:
                        owner.silentImage.setImageResource(R.drawable.control_phonesound);
                        owner.silentRipple.setRippleColor(owner.getColorId("control_panel_phone_sound_color"));
                        break;
                    case 0:
                        owner.silentImage.setImageResource(R.drawable.control_shake_on);
                        owner.silentRipple.setRippleColor(owner.getColorId("control_panel_shake_color"));
                        break;
                }
                owner.ringerStatus.cycleShake();
            }
        }
        // Sent after every path, including when the mode matched no case.
        owner.fragmentHandler.sendEmptyMessageDelayed(15, 500L);
    }

    final ControlPanelFragment owner;


}
