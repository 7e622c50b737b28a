/*
 * Lets the user pick one of six delays, stored through AppSettings2.setDelayLockTime as a count of
 * seconds: 0, 5, 15, 30, 60 or 300. initData finds the six clickable rows and their radio buttons
 * and checks the radio for the stored value. initListeners uses those rows, so it must run after
 * initData. A row click checks only its radio, saves the matching delay at once and sets
 * RESULT_OK, while the activity stays open for another pick.
 */
package com.drarivo.suite.lockscreen.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

public class SettingDelayLockActivity extends AbsActionBarActivity implements View.OnClickListener {

    /**
     * The rows receive the clicks; the radios only reflect state and are checked through
     * selectRadio.
     */
    private View immediatelyBox, box5SecondsView, box15SecondsView, box30SecondsView, box1MinuteView, box5MinutesView;
    private RadioButton immediatelyRadio, radio5Seconds, radio15Seconds, radio30Seconds, radio1Minute, radio5Minutes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = SettingDelayLockActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.other_status_bar_color));
        }
        setContentView(R.layout.setting_delay_lock_activity);
        setTitleRes(R.string.require_pwd);
        setTopShadowVisibility(View.GONE);

        immediatelyBox = findViewById(R.id.box_immediately);
        box5SecondsView = findViewById(R.id.box_5_seconds);
        box15SecondsView = findViewById(R.id.box_15_seconds);
        box30SecondsView = findViewById(R.id.box_30_seconds);
        box1MinuteView = findViewById(R.id.box_1_minutes);
        box5MinutesView = findViewById(R.id.box_5_minutes);

        immediatelyRadio = (RadioButton)findViewById(R.id.rbtn_immediately);
        radio5Seconds = (RadioButton)findViewById(R.id.rbtn_5_seconds);
        radio15Seconds = (RadioButton)findViewById(R.id.rbtn_15_seconds);
        radio30Seconds = (RadioButton)findViewById(R.id.rbtn_30_seconds);
        radio1Minute = (RadioButton)findViewById(R.id.rbtn_1_minutes);
        radio5Minutes = (RadioButton)findViewById(R.id.rbtn_5_minutes);

        selectCurrentDelay();
    }

    @Override
    protected void initListeners() {
        immediatelyBox.setOnClickListener(this);
        box5SecondsView.setOnClickListener(this);
        box15SecondsView.setOnClickListener(this);
        box30SecondsView.setOnClickListener(this);
        box1MinuteView.setOnClickListener(this);
        box5MinutesView.setOnClickListener(this);
    }

    /**
     * Each pick is saved immediately, so the last row clicked before leaving is the one that
     * counts. A view id not listed here falls through and changes nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.box_immediately:
                selectRadio(immediatelyRadio);
                AppSettings2.setDelayLockTime(0);
                setResult(RESULT_OK);
                break;
            case R.id.box_5_seconds:
                selectRadio(radio5Seconds);
                AppSettings2.setDelayLockTime(5);
                setResult(RESULT_OK);
                break;
            case R.id.box_15_seconds:
                selectRadio(radio15Seconds);
                AppSettings2.setDelayLockTime(15);
                setResult(RESULT_OK);
                break;
            case R.id.box_30_seconds:
                selectRadio(radio30Seconds);
                AppSettings2.setDelayLockTime(30);
                setResult(RESULT_OK);
                break;
            case R.id.box_1_minutes:
                selectRadio(radio1Minute);
                AppSettings2.setDelayLockTime(60);
                setResult(RESULT_OK);
                break;
            case R.id.box_5_minutes:
                selectRadio(radio5Minutes);
                // Five minutes is stored as 5 * 60 = 300 seconds, the same value
                // selectCurrentDelay matches.
                AppSettings2.setDelayLockTime(5 * 60);
                setResult(RESULT_OK);
                break;
        }
    }

    /**
     * Maps the stored seconds back to a radio; a value outside the six known ones leaves every
     * radio unchecked.
     */
    private void selectCurrentDelay() {
        int currentDelay = AppSettings2.getDelayLockTime();
        switch (currentDelay) {
            case 0:
                selectRadio(immediatelyRadio);
                break;
            case 5:
                selectRadio(radio5Seconds);
                break;
            case 15:
                selectRadio(radio15Seconds);
                break;
            case 30:
                selectRadio(radio30Seconds);
                break;
            case 60:
                selectRadio(radio1Minute);
                break;
            case 5 * 60:
                selectRadio(radio5Minutes);
                break;
        }
    }

    /**
     * Checks the one button identical to the argument and unchecks the other five. Exactly one
     * radio ends up checked for any of the six buttons, and none for null or any other button.
     */
    private void selectRadio(RadioButton radio) {
        immediatelyRadio.setChecked(immediatelyRadio == radio);
        radio5Seconds.setChecked(radio5Seconds == radio);
        radio15Seconds.setChecked(radio15Seconds == radio);
        radio30Seconds.setChecked(radio30Seconds == radio);
        radio1Minute.setChecked(radio1Minute == radio);
        radio5Minutes.setChecked(radio5Minutes == radio);
    }
}
