/*
 * Completes one asynchronous avatar lookup for a danmaku. On success it reads avatar_url, sends a
 * UserInfoEntity to the view's worker handler as message 1, stores the URL on the danmaku and
 * calls loadImage. On failure it stores an empty URL and still calls loadImage, so the danmaku
 * proceeds either way.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.os.Message;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.greendao.UserInfoEntity;
import com.drarivo.suite.lockscreen.restful.CancelableCallback;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the avatar lookup for one user; primary chooses whether the URL is written to senderAvatarUrl or replyAvatarUrl of
 * the given danmaku.
 */
class AvatarLookupCallback extends CancelableCallback<JSONObject> {

    final long userId;
    final boolean primary;
    final BaseDanmaku danmaku;
    final DanmakuView view;

    AvatarLookupCallback(DanmakuView view, long userId, boolean primary, BaseDanmaku danmaku) {
        this.view    = view;
        this.userId  = userId;
        this.primary = primary;
        this.danmaku = danmaku;
    }

    @Override
    public void success(JSONObject jsonObject, Response response) {
        LogUtil.debug("DanmakuView", "JSONObject = " + jsonObject);
        // optString returns an empty string when avatar_url is absent, so success can also pass an
        // empty URL to loadImage.
        String url = jsonObject.optString("avatar_url");
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserId(userId);
        entity.setUserAvatarUrl(url);
        LogUtil.debug("DanmakuView", "插入数据库");
        // insert to db
        Message msg = view.workerHandler.obtainMessage(1, entity);
        view.workerHandler.sendMessage(msg);
        // set value
        if (primary) {
            danmaku.senderAvatarUrl = url;
        } else {
            danmaku.replyAvatarUrl = url;
        }
        // load image
        view.loadImage(danmaku, url, primary);
    }

    @Override
    public void failure(RetrofitError error) {
        error.printStackTrace();
        if (primary) {
            danmaku.senderAvatarUrl = "";
        } else {
            danmaku.replyAvatarUrl = "";
        }
        view.loadImage(danmaku, "", primary);
    }
}
