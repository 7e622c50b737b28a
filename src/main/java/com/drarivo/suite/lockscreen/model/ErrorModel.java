/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.drarivo.suite.lockscreen.model;

public class ErrorModel {

}
