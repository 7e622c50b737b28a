package com.drarivo.suite.lockscreen.activity;

import android.view.View;
import android.widget.AdapterView;

class DanmakuGroupItemClickListener implements AdapterView.OnItemClickListener{
    final SettingDanmakuGroupActivity activity;

    DanmakuGroupItemClickListener(SettingDanmakuGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Selection work runs on the activity's background executor, and the list refresh is
        // posted back through the activity handler.
        activity.backgroundExecutor.execute(new DanmakuGroupSelectRunnable(this,position));
        // The settings screen opened this for a result and refreshes the group name on RESULT_OK.
        activity.setResult(android.app.Activity.RESULT_OK);
    }
}
