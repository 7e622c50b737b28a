/*
 * Event carrying a font SDK Font object in a public field.
 */
package com.drarivo.suite.lockscreen.bus.event;

import com.xinmei365.fontsdk.bean.Font;

public class FontEvent {

    public Font font;

    public FontEvent(Font font) {
        this.font = font;
    }
}
