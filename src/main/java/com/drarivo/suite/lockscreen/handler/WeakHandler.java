/*
 * Handler that holds its listener through a weak reference and forwards each message to it. Once
 * the listener has been garbage-collected, messages are dropped, so queued messages don't keep the
 * owner alive.
 */
package com.drarivo.suite.lockscreen.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends MessageListener> extends Handler{

    private WeakReference<T> ref;

    public WeakHandler(T owner){
        ref = new WeakReference<T>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(ref != null){
            T owner = ref.get();
            if(owner != null){
                owner.onMessage(msg);
            }
        }

    }
}
