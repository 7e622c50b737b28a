/*
 * Lets the user pick the auto-lock delay and stores it in seconds through AppSettings2: -1 for
 * off, or 10, 15, 30, 60, 120, 300, 600 or 1800. Each option is a clickable row paired with a
 * radio button, and selectOption keeps one button checked and its row selected. Any option except
 * off needs device admin. onClick requests it and saves the clicked row's id, and onActivityResult
 * replays that click once admin is granted. When the screen opens without device admin, the stored
 * time is reset to -1.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.DaemonServiceUtils;

public class SettingAutoSleepTimeActivity extends AbsActionBarActivity implements View.OnClickListener {

    /**
     * Clickable rows, one per option; the radio buttons below only show state and get no
     * listeners.
     */
    private View boxCloseAutoSleep;

    private View box10Seconds;

    private View box15Seconds;

    private View box30Seconds;

    private View box1Minute;

    private View box2Minutes;

    private View box5Minutes;

    private View box10Minutes;

    private View box30Minutes;

    private RadioButton rbtnCloseAutoSleep;

    private RadioButton rbtn10Seconds;

    private RadioButton rbtn15Seconds;

    private RadioButton rbtn30Seconds;

    private RadioButton rbtn1Minute;

    private RadioButton rbtn2Minutes;

    private RadioButton rbtn5Minutes;

    private RadioButton rbtn10Minutes;

    private RadioButton rbtn30Minutes;

    /**
     * Id of the row clicked while device admin was missing; onActivityResult clicks it again. It
     * stays zero until such a click.
     */
    private int clickedViewId;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(){

    }

    @Override
    protected void initData(){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.other_status_bar_color));
        }

        setContentView(R.layout.setting_auto_lock_time_activity);
        setTitleRes(R.string.setting_auto_lock_time);

        setTopShadowVisibility(View.GONE);

        // Rows and buttons are looked up in matching pairs; selectOption and the switches in
        // onClick rely on each pair lining up with the same option.
        boxCloseAutoSleep = findViewById(R.id.box_close_auto_sleep);

        box10Seconds = findViewById(R.id.box_10_seconds);
        box15Seconds = findViewById(R.id.box_15_seconds);
        box30Seconds = findViewById(R.id.box_30_seconds);

        box1Minute = findViewById(R.id.box_1_minutes);
        box2Minutes = findViewById(R.id.box_2_minutes);
        box5Minutes = findViewById(R.id.box_5_minutes);
        box10Minutes = findViewById(R.id.box_10_minutes);
        box30Minutes = findViewById(R.id.box_30_minutes);

        rbtnCloseAutoSleep = (RadioButton) findViewById(R.id.rbtn_close_auto_sleep);

        rbtn10Seconds = (RadioButton) findViewById(R.id.rbtn_10_seconds);
        rbtn15Seconds = (RadioButton) findViewById(R.id.rbtn_15_seconds);
        rbtn30Seconds = (RadioButton) findViewById(R.id.rbtn_30_seconds);

        rbtn1Minute = (RadioButton) findViewById(R.id.rbtn_1_minutes);
        rbtn2Minutes = (RadioButton) findViewById(R.id.rbtn_2_minutes);
        rbtn5Minutes = (RadioButton) findViewById(R.id.rbtn_5_minutes);
        rbtn10Minutes = (RadioButton) findViewById(R.id.rbtn_10_minutes);
        rbtn30Minutes = (RadioButton) findViewById(R.id.rbtn_30_minutes);

        // Runs only after every view is found, because selectOption touches all nine buttons and
        // rows.
        syncSelectionFromSettings();
    }

    @Override
    protected void initListeners(){
        boxCloseAutoSleep.setOnClickListener(this);

        box10Seconds.setOnClickListener(this);
        box15Seconds.setOnClickListener(this);
        box30Seconds.setOnClickListener(this);

        box1Minute.setOnClickListener(this);
        box2Minutes.setOnClickListener(this);
        box5Minutes.setOnClickListener(this);
        box10Minutes.setOnClickListener(this);
        box30Minutes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        // "Off" stores -1. Device admin is removed only when double-tap-to-lock and proximity are
        // also off.
        if(v.getId() == R.id.box_close_auto_sleep){
            // Off needs no device admin, so it is handled before the admin check.
            selectOption(rbtnCloseAutoSleep);
            AppSettings2.setAutoLockTime(-1);
            // RESULT_OK tells the calling screen that the setting changed.
            setResult(Activity.RESULT_OK);
            if(!AppSettings2.isDoubleTapToLockScreen() && !AppSettings2.isProximityStatus()){
                AppUtils.removeDeviceAdmin(this);
            }
            finish();
        }else{
            // Auto sleep needs device admin; remember the option and repeat the click once it is granted
            if (!AppUtils.isDeviceAdminEnabled(this)) {
                AppUtils.requestDeviceAdmin(this);
                clickedViewId = v.getId();
                return;
            }

            // Values are seconds; for example, the 5-minute row stores 5 × 60 = 300. Each case
            // also records an analytics event named after the option.
            switch (v.getId()){
                case R.id.box_10_seconds:
                    selectOption(rbtn10Seconds);
                    AppSettings2.setAutoLockTime(10);
                    setResult(Activity.RESULT_OK);
                    MobclickAgent.onEvent(getActivity(), "Click10SecondsAutoSleep");
                    break;
                case R.id.box_15_seconds:
                    selectOption(rbtn15Seconds);
                    AppSettings2.setAutoLockTime(15);
                    setResult(Activity.RESULT_OK);
                    MobclickAgent.onEvent(getActivity(), "Click15SecondsAutoSleep");
                    break;
                case R.id.box_30_seconds:
                    selectOption(rbtn30Seconds);
                    AppSettings2.setAutoLockTime(30);
                    setResult(Activity.RESULT_OK);
                    MobclickAgent.onEvent(getActivity(), "Click30SecondsAutoSleep");
                    break;
                case R.id.box_1_minutes:
                    selectOption(rbtn1Minute);
                    AppSettings2.setAutoLockTime(60);
                    setResult(Activity.RESULT_OK);
                    MobclickAgent.onEvent(getActivity(), "Click1MinutesAutoSleep");
                    break;
                case R.id.box_2_minutes:
                    selectOption(rbtn2Minutes);
                    AppSettings2.setAutoLockTime(120);
                    setResult(Activity.RESULT_OK);
                    MobclickAgent.onEvent(getActivity(), "Click2MinutesAutoSleep");
                    break;
                case R.id.box_5_minutes:
                    selectOption(rbtn5Minutes);
                    AppSettings2.setAutoLockTime(300);
                    setResult(Activity.RESULT_OK);
                    MobclickAgent.onEvent(getActivity(), "Click5MinutesAutoSleep");
                    break;
                case R.id.box_10_minutes:
                    selectOption(rbtn10Minutes);
                    AppSettings2.setAutoLockTime(600);
                    setResult(Activity.RESULT_OK);
                    MobclickAgent.onEvent(getActivity(), "Click10MinutesAutoSleep");
                    break;
                case R.id.box_30_minutes:
                    selectOption(rbtn30Minutes);
                    AppSettings2.setAutoLockTime(1800);
                    setResult(Activity.RESULT_OK);
                    MobclickAgent.onEvent(getActivity(), "Click30MinutesAutoSleep");
                    break;
            }
            // Reached for any row id, so an id with no matching case finishes without saving.
            finish();
        }
    }

    private void syncSelectionFromSettings(){
        // Without device admin a delay cannot apply, so the stored value is forced to -1 and off
        // is shown, whatever was saved.
        if(!AppUtils.isDeviceAdminEnabled(this)){
            selectOption(rbtnCloseAutoSleep);
            AppSettings2.setAutoLockTime(-1);
            return;
        }else{
            // A stored value outside these nine cases never calls selectOption, so the buttons
            // keep the state the layout gave them.
            switch (AppSettings2.getAutoLockTime()) {
                case -1:
                    selectOption(rbtnCloseAutoSleep);
                    break;
                case 10:
                    selectOption(rbtn10Seconds);
                    break;
                case 15:
                    selectOption(rbtn15Seconds);
                    break;
                case 30:
                    selectOption(rbtn30Seconds);
                    break;
                case 60:
                    selectOption(rbtn1Minute);
                    break;
                case 120:
                    selectOption(rbtn2Minutes);
                    break;
                case 300:
                    selectOption(rbtn5Minutes);
                    break;
                case 600:
                    selectOption(rbtn10Minutes);
                    break;
                case 1800:
                    selectOption(rbtn30Minutes);
                    break;
            }
        }
    }

    /**
     * Compares by reference, so only the passed button ends up checked and passing null clears
     * them all. Each row gets the same state through setSelected.
     */
    private void selectOption(RadioButton selected){
        rbtnCloseAutoSleep.setChecked(rbtnCloseAutoSleep == selected);

        rbtn10Seconds.setChecked(rbtn10Seconds == selected);
        rbtn15Seconds.setChecked(rbtn15Seconds == selected);
        rbtn30Seconds.setChecked(rbtn30Seconds == selected);

        rbtn1Minute.setChecked(rbtn1Minute == selected);
        rbtn2Minutes.setChecked(rbtn2Minutes == selected);
        rbtn5Minutes.setChecked(rbtn5Minutes == selected);
        rbtn10Minutes.setChecked(rbtn10Minutes == selected);
        rbtn30Minutes.setChecked(rbtn30Minutes == selected);

        boxCloseAutoSleep.setSelected(rbtnCloseAutoSleep == selected);

        box10Seconds.setSelected(rbtn10Seconds == selected);
        box15Seconds.setSelected(rbtn15Seconds == selected);
        box30Seconds.setSelected(rbtn30Seconds == selected);

        box1Minute.setSelected(rbtn1Minute == selected);
        box2Minutes.setSelected(rbtn2Minutes == selected);
        box5Minutes.setSelected(rbtn5Minutes == selected);
        box10Minutes.setSelected(rbtn10Minutes == selected);
        box30Minutes.setSelected(rbtn30Minutes == selected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 is handled here; any other result is ignored.
        if(requestCode != 1002){
            return;
        }

         // If admin was refused, nothing happens and the screen stays open with the previous
         // choice.
         if (AppUtils.isDeviceAdminEnabled(this)) {
             if(RomChecker.isMeizu()){
                // On the ROM that RomChecker matches, a daemon service is also bound.
                DaemonServiceUtils.bindDaemonService(getActivity());
            }

            MobclickAgent.onEvent(getActivity(), "OpenDevicePolicyManager");
            // Replays the saved click: onClick now passes the admin check, stores the value and
            // finishes.
            findViewById(clickedViewId).performClick();
        }
    }
}
