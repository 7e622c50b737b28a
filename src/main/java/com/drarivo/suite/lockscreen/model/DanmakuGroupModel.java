/*
 * Maps between a danmaku group id and its localized display name for the two groups the code
 * knows, "A:ALL" and "G:4". Both lookups build a fresh model and fall back to the all group for
 * unknown input, so callers always get one of those two id and name pairs.
 */
package com.drarivo.suite.lockscreen.model;

import android.content.Context;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.R;

public class DanmakuGroupModel  {


    public static final String TAG = "DanmakuGroupModel";

    private String danmakuGroupName;
    private String groupId;
    /**
     * Selection flag only; neither factory sets it, so new models start unselected.
     */
    private boolean isSelect = false;

    public String getDanmakuGroupName() {
        return danmakuGroupName;
    }

    public void setDanmakuGroupName(String mDanmakuGroupName) {
        danmakuGroupName = mDanmakuGroupName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public static DanmakuGroupModel getDanmakuGroupModelById(Context mContext, String groupId) {
        DanmakuGroupModel danmakuGroupModel = new DanmakuGroupModel();

        // Logs the id as received, before any fallback rewrites it.
        LogUtil.debug(TAG,"groupId = " + groupId);

        String danmakuGroupName = null;
        if ("A:ALL".equals(groupId)) {
            danmakuGroupName = mContext.getString(R.string.danmaku_group_all);
        }else if ("G:4".equals(groupId)) {
            danmakuGroupName = mContext.getString(R.string.danmaku_group_nearby);
        }else {
            danmakuGroupName = mContext.getString(R.string.danmaku_group_all);
            groupId = "A:ALL";
        }

        danmakuGroupModel.setDanmakuGroupName(danmakuGroupName);
        danmakuGroupModel.setGroupId(groupId);

        return danmakuGroupModel;
    }

    public static DanmakuGroupModel getDanmakuGroupModelByName(Context mContext, String danmakuGroupName) {
        DanmakuGroupModel danmakuGroupModel = new DanmakuGroupModel();

        String groupId = null;
        // Matches by comparing against strings in the current locale, so a name stored under
        // another language falls through to the all group.
        if (mContext.getString(R.string.danmaku_group_all).equals(danmakuGroupName)) {
            groupId = "A:ALL";
        }else if (mContext.getString(R.string.danmaku_group_nearby).equals(danmakuGroupName)) {
            groupId = "G:4";
        }else {
            danmakuGroupName = mContext.getString(R.string.danmaku_group_all);
            groupId = "A:ALL";
        }

        danmakuGroupModel.setDanmakuGroupName(danmakuGroupName);
        danmakuGroupModel.setGroupId(groupId);
        return danmakuGroupModel;
    }

}
