package com.drarivo.suite.lockscreen.model;

/**
 * The answer to a contributed description; its callers act only on success or failure.
 */
public class ResponseMessage {
}
