/*
 * Holds one row of the KEY_VALUE table: a string key plus three optional values of string, integer
 * and boolean type, which KeyValueDao binds to and reads from SQLite columns.
 */
package com.drarivo.suite.lockscreen.greendao;

/**
 * Entity mapped to table KEY_VALUE.
 */
public class KeyValue {

    /**
     * Primary key, stored by KeyValueDao in a NOT NULL column, so it must be set before the entity
     * is inserted.
     */
    private String key;
    private String valueStr;
    private Integer valueInt;
    private Boolean valueBool;

    public KeyValue() {
    }

    public KeyValue(String key) {
        this.key = key;
    }

    public KeyValue(String key, String valueStr, Integer valueInt, Boolean valueBool) {
        this.key = key;
        this.valueStr = valueStr;
        this.valueInt = valueInt;
        this.valueBool = valueBool;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public Integer getValueInt() {
        return valueInt;
    }

    public void setValueInt(Integer valueInt) {
        this.valueInt = valueInt;
    }

    public Boolean getValueBool() {
        return valueBool;
    }

    public void setValueBool(Boolean valueBool) {
        this.valueBool = valueBool;
    }
}
