/*
 * Holds one tag's display text, an attached object, a selected flag, and the pixel width that row
 * layout assigns.
 */
package com.drarivo.ui.tag.enhance;

public class TagItem {

    public String text;
    public Object tag;
    public int width;
    public boolean selected;

    public TagItem(String text, Object tag) {
        this.tag = tag;
        this.text = text;
    }

    public TagItem(String text, Object tag, boolean selected) {
        this.tag = tag;
        this.text = text;
        this.selected = selected;
    }
}
