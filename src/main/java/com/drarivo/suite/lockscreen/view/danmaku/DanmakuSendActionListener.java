/*
 * Handles the keyboard's send action for danmaku input. It checks for a mute, empty text, repeated
 * text and sending too fast, in that order. The repeat and rate state lives on the owner, while
 * the strike count and its timestamp persist in LockerSettings. Accepted text is wrapped, gets the
 * reply ids in front when replying, and goes to owner.sendDanmaku. A local copy is parsed through
 * parseInBackground, and then the input is reset.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.log.LogUtil;

class DanmakuSendActionListener implements TextView.OnEditorActionListener {

    final DanmakuView owner;

    DanmakuSendActionListener(DanmakuView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (event == null) {
            LogUtil.debug("onEditorAction event == null");
        } else {
            LogUtil.debug("onEditorAction event != null" + actionId + " event " + event.getAction());
        }


        if (actionId == EditorInfo.IME_ACTION_SEND) {

            // 检测禁言
            long commonCheckTime = LockerSettings.getLastShowCommonDanmakuTipsTime();
            int commonSendCount = LockerSettings.getShowCommonDanmakuTipsTimes();
            long now = System.currentTimeMillis();
            // The user is muted while three or more strikes are recorded and the last one falls
            // within commonTipsWindow; a muted attempt updates no counters.
            if (commonSendCount >= 3 && now - commonCheckTime <= owner.commonTipsWindow) {
                ToastUtils.showToast(R.string.danmaku_can_not_send_tips);
                return true;
            }

            // Tabs and line breaks become spaces, so the message is sent as a single line.
            String text = owner.editText.getText().toString().trim().replaceAll("[\\t\\n\\r]", " ");
            if (TextUtils.isEmpty(text)) {
                // 空文字发送提示
                ToastUtils.showToast(R.string.danmaku_edit_empty_tips);
                return true;
            } else {

                //连续发送同样内容检测

                long lastTime = owner.lastTextSendTime;
                if (TextUtils.isEmpty(owner.lastText)) {
                    owner.sameTextCount++;
                    owner.lastTextSendTime = now;
                } else if (!text.equals(owner.lastText)) {
                    owner.sameTextCount = 1;
                    owner.lastTextSendTime = now;
                } else if (now - owner.lastTextSendTime > owner.sameTextWindow) {
                    owner.sameTextCount = 1;
                    owner.lastTextSendTime = now;
                } else {
                    owner.sameTextCount++;
                }

                owner.lastText = text;


                if (owner.sameTextCount > owner.sameTextLimit) {


                    // Only the first send past the limit records a strike; further repeats just
                    // get the mild toast.
                    if (owner.sameTextCount == owner.sameTextLimit + 1) {

                        MobclickAgent.onEvent(owner.getContext(), "SendCommonDanmaku");
                        //累计发送常用词语
                        if (now - commonCheckTime <= owner.commonTipsWindow) {
                            LockerSettings.setShowCommonDanmakuTipsTimes(commonSendCount + 1);
                        } else {
                            LockerSettings.setShowCommonDanmakuTipsTimes(1);
                        }

                        commonSendCount = LockerSettings.getShowCommonDanmakuTipsTimes();
                        if (commonSendCount < owner.commonTipsLimit - 1) {
                            ToastUtils.showToast(R.string.danmaku_common_send_content_tips);
                        } else if (commonSendCount == owner.commonTipsLimit - 1) {
                            ToastUtils.showToast(R.string.danmaku_warning_send_tips);
                        } else {
                            ToastUtils.showToast(R.string.danmaku_can_not_send_tips);
                            MobclickAgent.onEvent(owner.getContext(), "CannotSendDanmaku");
                        }

                        LockerSettings.setLastShowCommonDanmakuTipsTime(now);


                    } else {
                        //提示用户，不要连续刷屏，别说禁言的事情
                        ToastUtils.showToast(R.string.danmaku_common_send_content_tips);
                    }

                    // The rejected text stays in the input.
                    return true;
                }


                // The send time is updated even when the attempt is rejected, so rapid retries
                // keep the count rising; a gap longer than fastSendWindow resets it to 0.
                if (owner.lastSendTime == 0L) {
                    owner.fastSendCount++;
                } else if (now - owner.lastSendTime > owner.fastSendWindow) {
                    owner.fastSendCount = 0;
                } else {
                    owner.fastSendCount++;
                }
                owner.lastSendTime = now;


                if (owner.fastSendCount > owner.fastSendLimit) {
                    //提示：发送过快
                    ToastUtils.showToast(R.string.danmaku_continue_send_content_tips);
                    MobclickAgent.onEvent(owner.getContext(), "SendDanmakuTooFast");
                    // Undoes this attempt's effect on the repeat counter and window, so a
                    // rate-limited message doesn't count toward the repeat limit.
                    owner.lastTextSendTime = lastTime;
                    --owner.sameTextCount;
                    return true;
                }


                // The text is wrapped in braces. A reply puts the target's sender user id and uuid
                // in front, for example "7|abc|{hi}".
                String content = "{" + text + "}";
                //回复操作
                if (owner.replyTarget != null) {
                    //回复操作选择
                    content = owner.replyTarget.senderUserId + "|" + owner.replyTarget.senderUuid + "|" + content;
                    MobclickAgent.onEvent(owner.getContext(), "ReplyDanmaku");
                }
                owner.sendDanmaku(content);

                //解析本地弹幕
                String localDanmaku;
                // The local copy puts the user's uid, or 0 when nobody is logged in, and the
                // hyphen-free danmaku uuid in front of the content, for example "0|<uuid>|{hi}".
                if (owner.loginUser != null) {
                    localDanmaku = owner.loginUser.getUid() + "|"
                            + AppSettings2.getDanmakuUuid().toString().replace("-", "") + "|"
                            + content;
                } else {
                    localDanmaku = "0|"
                            + AppSettings2.getDanmakuUuid().toString().replace("-", "") + "|"
                            + content;
                }
                owner.parseInBackground(localDanmaku);


                // Clearing the text, hint and replyTarget ends reply mode after a successful send.
                owner.editText.setText("");
                owner.editText.setHint(R.string.danmaku_edit_hint);
                owner.replyTarget = null;

                MobclickAgent.onEvent(owner.getContext(), "SendDanmaku");
                return true;
            }
        }
        return false;
    }
}
