/*
 * Shows control panel styles in a ThemeAdapter list with the stored style preselected. The list
 * starts transparent behind a loading dialog, and a runnable is posted to run 300 ms later. When
 * the screen was opened from the locker, finishing also starts SettingsActivity and posts a
 * CountEvent that carries selectedStyle.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.garvinex.suite.utils.dialog.LoadingDialog;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.style.ThemeAdapter;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.CountEvent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

public class SettingControlPanelStyleActivity extends AbsActionBarActivity {

    ListView listView;

    ThemeAdapter styleAdapter;

    int selectedStyle;

    LoadingDialog loadingDialog;

    private boolean enterFromLocker;

    @Override
    protected void initViews(){
        // A missing extra counts as entering from the locker.
        enterFromLocker = getIntent().getBooleanExtra("EnterFromLocker", true);
    }

    @Override
    protected void initData() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.other_status_bar_color));
        }
        setContentView(R.layout.setting_control_panel_style_activity);
        setTitleRes(R.string.settings_control_panel_title);
        setTopShadowVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.list_view);

        styleAdapter = new ThemeAdapter(getApplicationContext());
        listView.setAdapter(styleAdapter);

        // Read once at startup; this value also marks the preselected theme in the adapter.
        selectedStyle = AppSettings2.getControlPanelStyle();

        loadingDialog = LoadingDialog.show(this, "", R.anim.anim_loading, true,  null);
        // Alpha 0 hides the list while the loading dialog shows.
        listView.setAlpha(0.0f);
        styleAdapter.selectThemeById(selectedStyle);

        // Posted on the activity handler with a 300 ms delay instead of running at once.
        getHandler().postDelayed(new SettingStyleSaveRunnable(this), 300L);
    }

    @Override
    protected void initListeners() {
        styleAdapter.setItemListener(new StyleSelectListener(this));
    }

    @Override
    public void finish(){
        super.finish();

        if(enterFromLocker){
            startActivity(new Intent(this, SettingsActivity.class));

            // Carries whatever selectedStyle holds when finish runs.
            BusProvider.getBus().post(new CountEvent(selectedStyle));
        }
    }

}
