/*
 * Callback through which WeakHandler hands each message to its owner.
 */
package com.drarivo.suite.lockscreen.handler;

import android.os.Message;

public interface MessageListener {
    public void onMessage(Message msg);
}
