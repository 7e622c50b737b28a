/*
 * Applies a picked danmaku group on the background executor: it moves the selected flag to the
 * item at position and posts a list refresh to the activity's handler. It then saves the group id
 * and show flag in AppSettings2, reports a ChangeDanmakuGroup event, and starts location for ids
 * prefixed "G:" or "CT:".
 */
package com.drarivo.suite.lockscreen.activity;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.model.DanmakuGroupModel;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import java.util.HashMap;

class DanmakuGroupSelectRunnable implements Runnable {
    final DanmakuGroupItemClickListener listener;
    final int position;

    DanmakuGroupSelectRunnable(DanmakuGroupItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        DanmakuGroupModel item = (DanmakuGroupModel) listener.activity.danmakuAdapter.getItem(position);
        // selectedGroup is null until the first pick, hence the check.
        if (listener.activity.selectedGroup != null)
            listener.activity.selectedGroup.setIsSelect(false);
        listener.activity.selectedGroup = item;
        listener.activity.selectedGroup.setIsSelect(true);
        listener.activity.getHandler().post(new DanmakuGroupRefreshRunnable(this));
        AppSettings2.setDanmakuGroup(item.getGroupId());
        // A null or empty id turns danmaku display off; any other id turns it on.
        AppSettings2.setShowDanmaku(!TextUtils.isEmpty(item.getGroupId()));
        HashMap<String,String> eventValues = new HashMap<String, String>();
        eventValues.put("Group",TextUtils.isEmpty(item.getGroupId())?"None":item.getGroupId());
        MobclickAgent.onEvent(listener.activity.getActivity(),"ChangeDanmakuGroup",eventValues);

        if(!TextUtils.isEmpty(item.getGroupId()) &&
                (item.getGroupId().startsWith("G:") || item.getGroupId().startsWith("CT:"))){
            listener.activity.startLocation();
        }
    }
}
