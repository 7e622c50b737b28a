/*
 * Toggles a tag view's selected state on each click and reports the change to the owning
 * TagRecyclerView's listener, if one is set, as either a selection or a deselection of the bound
 * TagItem.
 */
package com.drarivo.ui.tag.enhance;

import android.view.View;

class TagClickListener implements View.OnClickListener {

    final TagRecyclerView.TagAdapter adapter;
    final TagItem tag;

    TagClickListener(TagRecyclerView.TagAdapter tagAdapter, TagItem tag) {
        this.adapter = tagAdapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // The view's own selected flag decides the direction, while tag.selected is left unchanged
        // here; onBindViewHolder sets the view's initial state from that field.
        if (!v.isSelected()) {
            v.setSelected(true);
            if (adapter.recyclerView.tagChangeListener != null) {
                adapter.recyclerView.tagChangeListener.onTagSelected(tag);
            }
        } else {
            v.setSelected(false);
            if (adapter.recyclerView.tagChangeListener != null) {
                adapter.recyclerView.tagChangeListener.onTagDeselected(tag);
            }
        }
    }
}
