/*
 * Holds a raw message byte array and reads two fields from it; each subclass sets headerLength,
 * which fixes where the 16-bit length field sits.
 */
package com.drarivo.suite.lockscreen.view.danmaku.a;

import java.nio.ByteBuffer;

public abstract class BaseMessage {

    /**
     * Written as the first byte of every message built by SenderMessage.build.
     */
    public static int version = 1; // 协议版本号
    protected byte[] data;
    protected int headerLength = 0;

    public int getType() {
        return data[2] & 0xff; // Type
    }

    public int getDataLength(){
        // 16-bit length stored just before the content
        ByteBuffer wrapped = ByteBuffer.wrap(data, headerLength - 3, 2);
        // Big-endian and unsigned: with headerLength 6 it reads bytes 3 and 4, and with 22 it
        // reads bytes 19 and 20.
        char size = wrapped.getChar();
        return  size;
    }

    public byte[] getData() {
        return this.data;
    }
}
