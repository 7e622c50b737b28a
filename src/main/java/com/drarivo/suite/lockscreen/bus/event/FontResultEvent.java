/*
 * Event pairing a font SDK Font with an outcome that is either SUCCESSFUL or CANCELED.
 */
package com.drarivo.suite.lockscreen.bus.event;

import com.xinmei365.fontsdk.bean.Font;

public class FontResultEvent {

    public Font font;
    public FontResult result;

    public FontResultEvent(Font font, FontResult result) {
        this.font = font;
        this.result = result;
    }

    public static enum FontResult {
        SUCCESSFUL,
        CANCELED
    }

}
