package com.drarivo.suite.lockscreen.view.custom;

/**
 * Scroll position of the control panel: closed, stopped at the part-open offset, or fully open.
 */
public enum PanelState {
    CLOSED, PARTOPENED, ALLOPENED
}
