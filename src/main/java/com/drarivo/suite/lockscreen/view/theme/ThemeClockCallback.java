/*
 * Answers each tick from the analog clock with the negation of the theme view's inherited visible
 * flag.
 */
package com.drarivo.suite.lockscreen.view.theme;

import com.drarivo.suite.lockscreen.view.custom.BlackMetalAnalogClock;

class ThemeClockCallback implements BlackMetalAnalogClock.TimeZoneListener {
    final ThemeView16 themeView;

    ThemeClockCallback(final ThemeView16 themeView){
        this.themeView = themeView;
    }

    @Override
    public boolean onTimeTick() {
        return !themeView.visible;
    }
}
