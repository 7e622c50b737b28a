/*
 * Lays out clickable tag TextViews in a flow, backed by a list of Tag objects. addTag appends to
 * the list and inflates a styled view whose view tag is the Tag object. findTagView, removeTag and
 * getTagList use that view tag to map between views and data. setTagStyle must run before setTags,
 * because setTags reads the colors array. After creation, selection is tracked on the views rather
 * than in Tag.selected.
 */
package com.drarivo.ui.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarivo.ui.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TagListView extends FlowLayout {
	private final List<Tag> tags = new ArrayList<Tag>();
	
	private int textColor;
	/**
	 * These are background resource ids, and setTags indexes them modulo 10.
	 */
	private int[] colors;
	private int deleteIcon;
	
	/**
	 * Package-private so TagClickHandler can read them. Either may be null.
	 */
	TagClickListener tagClickListener;
	TagLayoutChangeListener layoutChangeListener;
	
	public interface TagClickListener {
		void onTagClick(View view, Tag tag);
	};

	public interface TagLayoutChangeListener {
		void onLayoutChanged();
		void onTagRemoved(Tag tag);
	}
	
	public TagListView(Context context) {
		super(context);

		init();
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public TagListView(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);

		init();
	}
	
	private void init() {
	}
	
	public void setTagStyle(int[] colors, int textColor, int deleteIcon) {
		this.textColor = textColor;
		this.colors = colors;
		this.deleteIcon = deleteIcon;
	}
	
	public void addTag(Tag tag, boolean selected, int bgColor) {
		tags.add(tag);
		createTagView(tag, selected, bgColor);
	}
	
	/**
	 * Passing null leaves the current tags and views untouched.
	 */
	public void setTags(List<? extends Tag> tags) {
		if(tags != null) {
			// Views and the list are both cleared, so they stay in step while rebuilding.
			removeAllViews();
			this.tags.clear();

			for (int i=0; i<tags.size(); i++) {
				// Backgrounds cycle through colors by index modulo 10. For example, the twelfth
				// tag (i=11) uses colors[1], so colors needs at least min(count, 10) entries.
				addTag(tags.get(i), tags.get(i).selected, colors[i % 10]);
			}
		}
	}
	
	public List<Tag> getTags() {
		// This is the live backing list, not a copy.
		return tags;
	}
	
	public void removeTag(Tag tag) {
		// Both lookups compare with equals, which Tag does not override, so only the same instance
		// that was added is found.
		tags.remove(tag);
		View view = findTagView(tag);
		removeView(view);
	}
	
	public View findTagView(Tag tag) {
		return findViewWithTag(tag);
	}
	
	private void createTagView(final Tag tag, boolean selected, int bgColor) {
		TextView tv = (TextView)View.inflate(getContext(), R.layout.layout_tag, null);
		
		int paddingLeft = getResources().getDimensionPixelOffset(R.dimen.tag_padding_left);
		int paddingRight = getResources().getDimensionPixelOffset(R.dimen.tag_padding_right);
		int paddingTop = getResources().getDimensionPixelOffset(R.dimen.tag_padding_top);
	    int paddingBottom = getResources().getDimensionPixelOffset(R.dimen.tag_padding_bottom);
		
		tv.setText(tag.label);
		tv.setTag(tag);
		tv.setSelected(selected);
		// bgColor is treated as a resource id, not a color value.
		tv.setBackgroundResource(bgColor);
		
		if(tag.deletable) {
			// Deletable tags get a wider right padding to fit the delete icon drawn on the right.
			paddingRight = getResources().getDimensionPixelOffset(R.dimen.tag_padding_right_candeleted);
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, deleteIcon, 0);
		}
		tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		
		tv.setOnClickListener(new TagClickHandler(this, tag, tv));
		
		addView(tv);
	}
	
	public void setOnTagClickListener(TagClickListener listener) {
		this.tagClickListener = listener;
	}
	
	public void setOnTagLayoutChangeListener(TagLayoutChangeListener listener) {
		this.layoutChangeListener = listener;
	}
	
	/**
	 * Collects the Tags of the selected child views in child order. A selected child whose view
	 * tag is not a Tag is skipped through the catch.
	 */
	public List<Tag> getTagList() {
		List<Tag> tags = new LinkedList<Tag>();
		int count = getChildCount();
		for(int i = 0; i < count; i++) {
			View v = getChildAt(i);
			if(v != null && v.isSelected()) {
				try {
					tags.add((Tag) v.getTag());
				} catch(Throwable t) {
				}
			}
		}
		return tags;
	}
	
	/**
	 * Counts selected child views directly, so it can exceed getTagList's size when a selected
	 * child carries no Tag.
	 */
	public int getSelectedCount() {
		int count = getChildCount();
		int selected = 0;
		for(int i = 0; i < count; i++) {
			View v = getChildAt(i);
			if(v != null && v.isSelected()) {
				selected++;
			}
		}

		return selected;
	}
}
