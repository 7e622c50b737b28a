/*
 * Turns wallpaper tag models into TagItems through WallpaperTagParser and draws each one as a
 * full-width, single-line, centered TextView row. Each row's click listener routes to onTagClick.
 * onTagClick changes the model's isSubscribed and the item's selected flag together, updates
 * currentTag, redraws all rows and then informs the OnTagSelectListener. setTags does not call
 * notifyDataSetChanged, so a caller replacing tags after construction must notify the adapter
 * itself.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.WallpaperTagModel;
import com.drarivo.suite.lockscreen.parser.WallpaperTagParser;
import com.drarivo.ui.tag.enhance.TagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * First-level subscription tags, one per row. A tap on a tag subscribes it and makes it the
 * current one; a tap on the current subscribed tag unsubscribes it.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    public interface OnTagSelectListener {
        void onTagSelected(TagItem tagItem);

        void onTagDeselected(TagItem tagItem);
    }

    private List<TagItem> tags = new ArrayList<TagItem>();
    /**
     * Compared by identity with the bound items; it is null when there are no tags.
     */
    private TagItem currentTag;
    private OnTagSelectListener listener;

    public TagAdapter(RecyclerView recyclerView, List<WallpaperTagModel> tagModels) {
        setTags(tagModels);
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the items from the models; the first one becomes the current tag.
     */
    public void setTags(List<WallpaperTagModel> tagModels) {
        tags = WallpaperTagParser.toTagItems(tagModels);
        // An empty model list gives no current tag, and no row is then marked selected.
        currentTag = tags.isEmpty() ? null : tags.get(0);
    }

    public TagItem getFirstTag() {
        return tags.isEmpty() ? null : tags.get(0);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tagView = new TextView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.first_level_recycler_tag_height));
        params.bottomMargin = parent.getResources().getDimensionPixelSize(R.dimen.first_level_recycler_view_space);
        tagView.setLayoutParams(params);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextColor(Color.WHITE);
        tagView.setLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        return new TagViewHolder(tagView);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        TagItem tagItem = tags.get(position);
        // The cast relies on each item's tag holding its WallpaperTagModel; any other object
        // throws ClassCastException.
        WallpaperTagModel model = (WallpaperTagModel) tagItem.tag;
        holder.tagView.setText(tagItem.text);
        // A color the server sends in a form Color cannot read leaves the background unset.
        try {
            holder.tagView.setBackgroundColor(Color.parseColor(model.color));
        } catch (Exception e) {
            holder.tagView.setBackgroundColor(Color.TRANSPARENT);
        }
        // Unsubscribed tags are dimmed; the current tag is marked selected.
        holder.tagView.setAlpha(tagItem.selected ? 1.0f : 0.5f);
        holder.tagView.setSelected(tagItem == currentTag);
        // A fresh listener is set on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.tagView.setOnClickListener(new TagClickListener(tagItem));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    void onTagClick(TagItem tagItem) {
        WallpaperTagModel model = (WallpaperTagModel) tagItem.tag;
        // Example: tapping the current, subscribed tag unsubscribes it but keeps it as currentTag,
        // and a second tap takes the else branch and subscribes it again. Tapping any other tag
        // makes it current and fires onTagSelected, even if it was already subscribed.
        if (tagItem == currentTag && model.isSubscribed) {
            model.isSubscribed = false;
            tagItem.selected = false;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onTagDeselected(tagItem);
            }
        } else {
            model.isSubscribed = true;
            tagItem.selected = true;
            currentTag = tagItem;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onTagSelected(tagItem);
            }
        }
    }

    class TagClickListener implements View.OnClickListener {
        final TagItem tagItem;

        TagClickListener(TagItem tagItem) {
            this.tagItem = tagItem;
        }

        @Override
        public void onClick(View v) {
            onTagClick(tagItem);
        }
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        final TextView tagView;

        TagViewHolder(TextView tagView) {
            super(tagView);
            this.tagView = tagView;
        }
    }
}
