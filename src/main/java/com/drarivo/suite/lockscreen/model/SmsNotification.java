package com.drarivo.suite.lockscreen.model;

/**
 * A received SMS: the message id and the sender.
 */
public class SmsNotification extends BaseNotification {

    private long id;
    private String from;

    @Override
    public NotifyType getNotifyType() {
        return NotifyType.SMS;
    }

    public long getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

}
