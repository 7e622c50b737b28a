/*
 * Runs on the worker HandlerThread's looper and stores user info fetched during avatar lookups. A
 * message with what 1 and a UserInfoEntity payload goes to the local database; other messages are
 * ignored.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drarivo.suite.lockscreen.db.UserInfoManager;
import com.drarivo.suite.lockscreen.greendao.UserInfoEntity;

class UserInfoSaveHandler extends Handler {
    final DanmakuView view;
    UserInfoSaveHandler(DanmakuView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj instanceof UserInfoEntity) {
                    UserInfoManager.getInstance(view.getContext()).saveUserInfo((UserInfoEntity) msg.obj);
                }
                break;
        }
    }
}
