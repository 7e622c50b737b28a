/*
 * Builds an outgoing message by packing version, type, a one-byte user id, the target bytes, a
 * 16-bit content length, the content and a newline into one buffer sized exactly for them.
 */
package com.drarivo.suite.lockscreen.view.danmaku.a;

import java.nio.ByteBuffer;

/**
 * 发送的消息
 *
 */
public final class SenderMessage extends BaseMessage {

    public SenderMessage(byte[] data) {
        this.data = data;

        // 22 places the length field at bytes 19 and 20 for getDataLength.
        headerLength = 22;
    }

    public static SenderMessage build(int type, int userId, byte[] targetBytes, String content){
        int headSize = 22;
        byte[] data = null;
        // The length written below counts encoded bytes, not characters; a null content becomes an
        // empty body.
        byte[] dataBody = (content == null ? "" : content).getBytes();

        // The 22 fixed bytes are version, type and user id (1 each), 16 target bytes, 2 length
        // bytes and the newline; a longer targetBytes makes put throw BufferOverflowException.
        data = new byte[headSize + dataBody.length];

		/*
		 * Version + Type + UserId + targetId +
		 * contentLength + content + '\n'
		 */
        ByteBuffer buff = ByteBuffer.wrap(data);
        buff.put((byte) version) // Version
                .put((byte) type) // Type
                .put((byte) userId) // userId
                .put(targetBytes) // targetId
                .putShort((short) dataBody.length) // ContentLength, 2byte
                .put(dataBody) // content
                .put((byte) '\n'); // ending with '\n'

        return new SenderMessage(data);
    }
}
