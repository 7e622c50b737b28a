/*
 * Red-packet settings screen in which six switches mirror values held in AppSettings2. Each toggle
 * writes its value back and reports an analytics event tagged Opened or Closed. The master switch
 * is stored as an int with three states: -1 never turned on, 1 on, 0 off. Its state decides
 * whether the dependent controls are enabled, and the first time it is turned on the screen also
 * launches SettingRedPacketStepActivity and reports events for all five sub-features. A posted
 * SettingRedPacketLayoutRunnable adjusts the layout afterwards, and back or title taps close the
 * screen.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import java.util.HashMap;
import java.util.Map;

public class SettingRedPacketActivity extends BaseActivity implements View.OnClickListener, Switch.OnCheckedChangeListener {

    /**
     * Builds the intent that opens this screen; it carries no extras.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingRedPacketActivity.class);
        return intent;
    }

    private ImageView backButton;
    private TextView titleView;
    private Switch openedSwitch;
    private Switch soundSwitch;
    private Switch vibrationSwitch;
    private Switch screenShowSwitch;
    private Switch unlockNotificationSwitch;
    private Switch enterWeChatSwitch;
    private RelativeLayout raidersLayout;

    /**
     * These views are package-visible, and the activity itself is handed to the posted layout
     * runnable.
     */
    ViewGroup measureContent;
    ViewGroup settingsCard;
    ImageView redPacketLogo;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // setStatusBarColor is only available from Lollipop on, so older versions keep their
        // default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.settings_red_packet_statusbar_color));
        }
        setContentView(R.layout.settings_red_packet_activity);

        backButton = (ImageView)findViewById(R.id.img_back);
        titleView = (TextView)findViewById(R.id.txt_title);

        openedSwitch = (Switch)findViewById(R.id.txt_red_packet_opened);
        soundSwitch = (Switch)findViewById(R.id.txt_red_packet_sound_opened);
        vibrationSwitch = (Switch)findViewById(R.id.txt_red_packet_vibration_opened);
        screenShowSwitch = (Switch)findViewById(R.id.txt_red_packet_screen_show);
        unlockNotificationSwitch = (Switch)findViewById(R.id.txt_red_packet_unlock_notification);
        enterWeChatSwitch = (Switch)findViewById(R.id.txt_red_packet_enter_we_chat);
        raidersLayout = (RelativeLayout) findViewById(R.id.settings_red_packet_raiders);

        measureContent = (ViewGroup) findViewById(R.id.measure_content);
        settingsCard = (ViewGroup) findViewById(R.id.settings_red_packet_card);
        redPacketLogo = (ImageView) findViewById(R.id.red_packet_logo);
        // View.post queues the runnable on the UI thread, so it runs after initData returns rather
        // than in the middle of view setup.
        measureContent.post(new SettingRedPacketLayoutRunnable(this));

        // Must follow the findViewById calls, because it dereferences every switch and the raiders
        // row.
        restoreSwitchStates();
    }

    private void restoreSwitchStates() {
        // Only the stored value 1 counts as on; both -1 (never enabled) and 0 leave the master
        // switch off.
        openedSwitch.setChecked(AppSettings2.getRedPacketOpened() == 1);
        // setChecked fires onCheckedChanged only on switches that already have a listener. These
        // restores therefore write nothing back as long as they run before initListeners attaches
        // one.
        soundSwitch.setChecked(AppSettings2.isRedPacketSoundOpened());
        vibrationSwitch.setChecked(AppSettings2.isRedPacketVibrationOpened());
        screenShowSwitch.setChecked(AppSettings2.isRedPacketScreenShow());
        unlockNotificationSwitch.setChecked(AppSettings2.isRedPacketUnlockNotification());
        enterWeChatSwitch.setChecked(AppSettings2.isRedPacketEnterWeChat());

        // Brings the dependent controls in line with the master switch just restored.
        updateSwitchesEnabled();
    }

    private void updateSwitchesEnabled() {
        // Reads the switch's checked state, not the stored int. The screen-show switch is left out
        // of both branches and stays enabled whatever the master switch says.
        if (!openedSwitch.isChecked()) {
            soundSwitch.setEnabled(false);
            vibrationSwitch.setEnabled(false);
            unlockNotificationSwitch.setEnabled(false);
            enterWeChatSwitch.setEnabled(false);
            raidersLayout.setEnabled(false);
        }
        else {
            soundSwitch.setEnabled(true);
            vibrationSwitch.setEnabled(true);
            unlockNotificationSwitch.setEnabled(true);
            enterWeChatSwitch.setEnabled(true);
            raidersLayout.setEnabled(true);
        }
    }

    @Override
    protected void initListeners() {
        openedSwitch.setOnCheckedChangeListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
        vibrationSwitch.setOnCheckedChangeListener(this);
        screenShowSwitch.setOnCheckedChangeListener(this);
        unlockNotificationSwitch.setOnCheckedChangeListener(this);
        enterWeChatSwitch.setOnCheckedChangeListener(this);

        backButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        raidersLayout.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The same map goes with whichever events are sent below, so all events from one toggle
        // carry the same Opened or Closed value.
        Map<String, String> status = new HashMap<>();
        status.put("Status", isChecked ? "Opened" : "Closed");
        switch (buttonView.getId()) {
            case R.id.txt_red_packet_opened:
                // The stored int, not isChecked, decides the new value: -1 becomes 1, 1 becomes 0,
                // and any other value becomes 1.
                int redPacketOpened = AppSettings2.getRedPacketOpened();
                // Example: on a fresh install the value is -1, so turning the switch on stores 1
                // and opens the step guide. It also sends these five events plus RedPacketOpened,
                // six in all, each with Status Opened.
                if (redPacketOpened == -1) { // first time turn on red packet
                    AppSettings2.setRedPacketOpened(1);
                    startActivity(SettingRedPacketStepActivity.createIntent(this));

                    MobclickAgent.onEvent(getApplicationContext(), "RedPacketSoundOpened", status);
                    MobclickAgent.onEvent(getApplicationContext(), "RedPacketVibrationOpened", status);
                    MobclickAgent.onEvent(getApplicationContext(), "RedPacketScreenDisplayIcon", status);
                    MobclickAgent.onEvent(getApplicationContext(), "RedPacketUnlockNotification", status);
                    MobclickAgent.onEvent(getApplicationContext(), "RedPacketLocationWeChat", status);
                }
                else if (redPacketOpened == 1) {
                    AppSettings2.setRedPacketOpened(0);
                }
                else {
                    AppSettings2.setRedPacketOpened(1);
                }

                // Runs after the stored value changes, enabling or disabling the dependent
                // controls to match the switch's new checked state.
                updateSwitchesEnabled();

                MobclickAgent.onEvent(getApplicationContext(), "RedPacketOpened", status);
                break;
            case R.id.txt_red_packet_sound_opened:
                // Each sub-switch stores its boolean directly, with no check of the master switch.
                // The user cannot toggle a disabled switch.
                AppSettings2.setRedPacketSoundOpened(isChecked);

                MobclickAgent.onEvent(getApplicationContext(), "RedPacketSoundOpened", status);
                break;
            case R.id.txt_red_packet_vibration_opened:
                AppSettings2.setRedPacketVibrationOpened(isChecked);

                MobclickAgent.onEvent(getApplicationContext(), "RedPacketVibrationOpened", status);
                break;
            case R.id.txt_red_packet_screen_show:
                AppSettings2.setRedPacketScreenShow(isChecked);

                MobclickAgent.onEvent(getApplicationContext(), "RedPacketScreenDisplayIcon", status);
                break;
            case R.id.txt_red_packet_unlock_notification:
                AppSettings2.setRedPacketUnlockNotification(isChecked);

                MobclickAgent.onEvent(getApplicationContext(), "RedPacketUnlockNotification", status);
                break;
            case R.id.txt_red_packet_enter_we_chat:
                AppSettings2.setRedPacketEnterWeChat(isChecked);

                MobclickAgent.onEvent(getApplicationContext(), "RedPacketLocationWeChat", status);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_title:
                finish();
                break;
            // Opens the same step guide that the first activation of the master switch launches.
            case R.id.settings_red_packet_raiders:
                startActivity(SettingRedPacketStepActivity.createIntent(this));
                MobclickAgent.onEvent(getApplicationContext(), "RedPacketRaiders");
                break;
        }
    }
}
