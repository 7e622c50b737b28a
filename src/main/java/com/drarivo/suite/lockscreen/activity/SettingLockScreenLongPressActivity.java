/*
 * Shows a two-choice screen for what a long press on the lock screen does: mode 0 (circular menu)
 * or mode 1 (wallpaper list). initViews reads whether the screen was opened from the locker, and
 * initData builds the views and marks the stored mode. A tap on either row stores the new mode in
 * LockerSettings, returns it as the IntentResultCode extra and finishes. The selectedMode field is
 * shared between the tap handler and finish. When the screen was opened from the locker, finish
 * reopens SettingsActivity and posts that mode on the event bus.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.ValueEvent;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

public class SettingLockScreenLongPressActivity extends AbsActionBarActivity
        implements View.OnClickListener {

    private View boxCircularMenu;
    private View boxWallpaperList;
    private ImageView radioCircularMenu;
    private ImageView radioWallpaperList;
    /**
     * Last chosen mode, 0 or 1. finish reads it to build the posted ValueEvent, so it must be set
     * before finish runs.
     */
    private int selectedMode;

    private boolean enterFromLocker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The extra defaults to true, so a launch without it behaves as if it came from the
        // locker, and finish will open SettingsActivity.
        enterFromLocker = getIntent().getBooleanExtra("EnterFromLocker", true);
    }

    @Override
    protected void initData() {
        // setStatusBarColor exists only from Lollipop on, so older versions keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.other_status_bar_color));
        }

        setContentView(R.layout.setting_lock_screen_long_press_activity);
        setTitleRes(R.string.lock_screen_long_press_title);
        setTopShadowVisibility(View.GONE);

        boxCircularMenu       = findViewById(R.id.box_circular_menu);
        boxWallpaperList      = findViewById(R.id.box_wallpaper_list);
        radioCircularMenu     = (ImageView) findViewById(R.id.radio_circular_menu);
        radioWallpaperList    = (ImageView) findViewById(R.id.radio_wallpaper_list);

        // Needs the four views found just above; calling it earlier would dereference null fields.
        restoreSelection();
    }

    @Override
    protected void initListeners() {
        boxCircularMenu.setOnClickListener(this);
        boxWallpaperList.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent result;
        switch (v.getId()) {
            case R.id.box_circular_menu:
                updateSelection(radioCircularMenu);

                // The stored value, the result extra and selectedMode all carry the same number, 0
                // in this branch.
                LockerSettings.setLockerLongWallpaperSwitch(0);

                result = new Intent();
                result.putExtra("IntentResultCode", 0);
                setResult(RESULT_OK, result);

                // Assigned before finish so that the ValueEvent posted there carries 0 rather than
                // the mode restored at startup.
                selectedMode = 0;

                finish();

                MobclickAgent.onEvent(getApplicationContext(), "SettingsLockScreenLongPressCircularMenu");
                break;
            case R.id.box_wallpaper_list:
                updateSelection(radioWallpaperList);

                LockerSettings.setLockerLongWallpaperSwitch(1);

                result = new Intent();
                result.putExtra("IntentResultCode", 1);
                setResult(RESULT_OK, result);

                selectedMode = 1;

                finish();

                MobclickAgent.onEvent(getApplicationContext(), "SettingsLockScreenLongPressWallpaperList");

                break;
        }
    }

    private void restoreSelection() {
        // A stored value other than 0 or 1 matches no case and leaves both rows unselected.
        selectedMode = LockerSettings.getLockerLongWallpaperSwitch();
        switch (selectedMode) {
            case 0:
                updateSelection(radioCircularMenu);
                break;
            case 1:
                updateSelection(radioWallpaperList);
                break;
        }
    }

    private void updateSelection(ImageView targetRadio) {
        // Compares by reference, so passing one of the two radios selects exactly that radio and
        // its row; any other argument clears all four.
        radioCircularMenu.setSelected(radioCircularMenu==targetRadio);
        radioWallpaperList.setSelected(radioWallpaperList==targetRadio);

        boxCircularMenu.setSelected(radioCircularMenu==targetRadio);
        boxWallpaperList.setSelected(radioWallpaperList==targetRadio);
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish, so the next screen starts while this one is closing. With
        // EnterFromLocker false, nothing is started or posted.
        if (enterFromLocker) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);

            BusProvider.getBus().post(new ValueEvent(selectedMode));
        }
    }
}
