/*
 * Handles a click on one tag view. A non-deletable tag toggles the view's selected state and then
 * notifies the click listener. A deletable tag is removed instead, and the layout-change listener
 * is told.
 */
package com.drarivo.ui.tag;

import android.view.View;
import android.widget.TextView;

class TagClickHandler implements View.OnClickListener {
    final TagListView listView;
    final Tag tag;
    final TextView tagView;

    TagClickHandler(TagListView listView, Tag tag, TextView tagView) {
        this.listView = listView;
        this.tag = tag;
        this.tagView = tagView;
    }

    public void onClick(View view) {
        // Only the view's selection flips here, and Tag.selected is left unchanged.
        if(!this.tag.deletable) {
            if(this.tagView.isSelected()) {
                this.tagView.setSelected(false);
            } else {
                this.tagView.setSelected(true);
            }
            if(this.listView.tagClickListener != null) {
                this.listView.tagClickListener.onTagClick(this.tagView, this.tag);
            }
        } else {
            // Removal happens before the callbacks, so listeners already see the tag gone from the
            // list and the layout.
            this.listView.removeTag(this.tag);
            if(this.listView.layoutChangeListener != null) {
                this.listView.layoutChangeListener.onLayoutChanged();
                this.listView.layoutChangeListener.onTagRemoved(this.tag);
            }
        }

    }
}
