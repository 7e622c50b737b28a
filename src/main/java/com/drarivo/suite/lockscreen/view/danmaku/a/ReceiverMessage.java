/*
 * Wraps received bytes and accepts them only when byte 2 is 16 and the total size equals the
 * 16-bit length field plus 6; getContent then turns the body into text.
 */
package com.drarivo.suite.lockscreen.view.danmaku.a;

import com.garvinex.suite.utils.log.LogUtil;

/**
 * 接收到的消息
 *
 */
public final class ReceiverMessage extends BaseMessage {

    public ReceiverMessage(byte[] data) {
        this.data = data;

        // With 6, the length field is bytes 3 and 4 and the content starts at byte 5.
        headerLength = 6;
    }

    public boolean isValid(){
        if(data != null && data.length >= 6){
            int type = getType();
            if(type == 16){
                //判断数据长度是否正确
                int dataLen = getDataLength();
                LogUtil.debug("ReceiverMessage", "dataLen = " + dataLen + " , data.length = " + data.length);
                LogUtil.debug("ReceiverMessage", "dataLen + CLIENT_MESSAGE_MIN_LENGTH = " + (dataLen + 6));
                // Example: a length field of 10 needs exactly 16 bytes, which are five bytes
                // before the content, ten content bytes and one byte after.
                if(data.length == dataLen + 6){ //CLIENT_MESSAGE_MIN_LENGTH
                    LogUtil.debug("ReceiverMessage", "格式正确");
                    return true;
                }
            }
        }
        return false;
    }

    public String getContent(){
        if(isValid()){
            int length = getDataLength();
            // Uses the platform default charset; an invalid message gives an empty string, never
            // null.
            return new String(data, 5, length);
        }else {
            return "";
        }
    }
}
