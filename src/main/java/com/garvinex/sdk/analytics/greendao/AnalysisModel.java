/*
 * One stored analytics event, holding its database key, event name, content text and time, as the
 * DAO reads and writes them.
 */
package com.garvinex.sdk.analytics.greendao;

/**
 * Entity mapped to table "ANALYSIS_MODEL": one logged event waiting for upload.
 */
public class AnalysisModel {

    /**
     * Null until the event is inserted; the DAO then sets it to the new row id.
     */
    private Long id;
    private String event;
    private String content;
    private long time;

    public AnalysisModel() {
    }

    public AnalysisModel(Long id, String event, String content, long time) {
        this.id = id;
        this.event = event;
        this.content = content;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEvent() {
        return event;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
