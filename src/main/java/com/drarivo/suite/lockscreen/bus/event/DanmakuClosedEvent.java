package com.drarivo.suite.lockscreen.bus.event;

/**
 * The danmaku layer was closed by the user.
 */
public class DanmakuClosedEvent {
}
