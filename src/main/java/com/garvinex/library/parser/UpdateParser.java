package com.garvinex.library.parser;

import android.content.Context;

import com.garvinex.library.model.UpdateInfo;

import org.json.JSONObject;

public class UpdateParser {



    /**
     * 解析检查更新接口返回的json数据，出错时返回 null
     */
    public static UpdateInfo parse(Context context, JSONObject originData) {

        UpdateInfo updateInfo = null;

        try {
            updateInfo = new UpdateInfo();

            updateInfo.apkUrl = originData.optString("apk_url");
            final int updateType = originData.optInt("update_type", 2);
            if (updateType==1) {
                updateInfo.updateType = UpdateInfo.UpdateType.FORCE;
            } else if(updateType==2) {
                updateInfo.updateType = UpdateInfo.UpdateType.IGNORE;
            }else{
                updateInfo.updateType = UpdateInfo.UpdateType.NEXT;
            }

            updateInfo.apkUrl = originData.optString("apk_url");
            updateInfo.description = originData.optString("update_desc");
            updateInfo.versionCode = originData.optInt("last_ver_code");

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            updateInfo = null;
        }
        return updateInfo;
    }

}
