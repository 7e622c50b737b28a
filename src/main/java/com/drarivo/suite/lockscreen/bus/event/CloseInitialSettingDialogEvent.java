package com.drarivo.suite.lockscreen.bus.event;

/**
 * Asks SettingsActivity to close its initial-settings dialog.
 */
public class CloseInitialSettingDialogEvent {
}
