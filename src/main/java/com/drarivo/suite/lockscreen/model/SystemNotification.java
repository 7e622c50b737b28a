/*
 * Notification record whose type is always SYSTEM; all storage comes from BaseNotification.
 */
package com.drarivo.suite.lockscreen.model;

public class SystemNotification extends BaseNotification {

    @Override
    public NotifyType getNotifyType() {
        return NotifyType.SYSTEM;
    }

}
