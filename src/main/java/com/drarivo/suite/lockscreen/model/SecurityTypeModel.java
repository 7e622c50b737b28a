/*
 * Public-field holder of an image resource, security type and checked flag.
 */
package com.drarivo.suite.lockscreen.model;

public class SecurityTypeModel {

    public int imageResId;
    public int securityType;
    public boolean isChecked;
}
