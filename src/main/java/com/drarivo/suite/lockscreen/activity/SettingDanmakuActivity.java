/*
 * Settings screen with a switch for showing danmaku and a row for choosing the danmaku group, both
 * backed by AppSettings2. The row is enabled only while danmaku is on. Its subtitle shows the
 * stored group's name, reloaded whenever a launched screen returns RESULT_OK.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.DanmakuGroupModel;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

public class SettingDanmakuActivity extends AbsActionBarActivity {

    private Switch danmakuSwitch;

    private TextView groupNameText;

    View groupBox;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.other_status_bar_color));
        }
        setTitleRes(R.string.choose_danmaku_group);

        setContentView(R.layout.setting_danmaku_activity);

        danmakuSwitch = (Switch) findViewById(R.id.swh_danmaku);
        groupBox = findViewById(R.id.box_choose_danmaku_group);
        groupNameText = (TextView) findViewById(R.id.sub_txt_danmaku_group);

        danmakuSwitch.setChecked(AppSettings2.isShowDanmaku());
        // The group row can be tapped only while danmaku is shown.
        groupBox.setEnabled(AppSettings2.isShowDanmaku());

        // When danmaku is off, the subtitle keeps its layout text.
        if (AppSettings2.isShowDanmaku()) {
            refreshGroupName();
        }
    }

    @Override
    protected void initListeners() {
        danmakuSwitch.setOnCheckedChangeListener(new DanmakuSwitchListener(this));
        groupBox.setOnClickListener(new DanmakuGroupOpenListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any screen returning RESULT_OK refreshes the name.
        if (resultCode == Activity.RESULT_OK) {
            refreshGroupName();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshGroupName() {
        // Looks up the group model by the stored group id and shows its name.
        DanmakuGroupModel groupModel = DanmakuGroupModel.getDanmakuGroupModelById(this, AppSettings2.getDanmakuGroup());
        groupNameText.setText(groupModel.getDanmakuGroupName());
    }
}
