/*
 * Event carrying an access outcome as an AccessResult, which is either AccessSucc or AccessCancel.
 */
package com.drarivo.suite.lockscreen.bus.event;

import java.io.Serializable;

public class AccessEvent {

    public AccessResult result;

    public AccessEvent(AccessResult result) {
        this.result = result;
    }

    public static enum AccessResult implements Serializable {
        AccessSucc, AccessCancel
    }

}
