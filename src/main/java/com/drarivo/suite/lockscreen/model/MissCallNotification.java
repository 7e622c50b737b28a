package com.drarivo.suite.lockscreen.model;

/**
 * A missed call read from the call log; the call id tells one call from another.
 */
public class MissCallNotification extends BaseNotification {

    private long callId;
    private String phoneNumber;
    private String contact;

    @Override
    public NotifyType getNotifyType() {
        return NotifyType.MISS_CALL;
    }

    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

}
