/*
 * Feeds a list with theme cards shown two per row, so one list position covers two theme entries.
 * The entries exist only after selectThemeById rebuilds them; until then getCount reports zero
 * rows. getView sizes both cards from the screen width, loads wallpapers through the shared
 * ImageLoader and marks the selected entry with a mask. Card taps go through the left and right
 * click listeners to itemListener, and selectThemeItem moves the selection among the current
 * entries and redraws the rows.
 */
package com.drarivo.suite.lockscreen.adapter.style;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ImageLoaderHelper;

import java.util.LinkedList;
import java.util.List;

public class ThemeAdapter extends BaseAdapter {
    private Context context;
    private Resources resources;
    private DisplayMetrics displayMetrics;
    private List<ThemeItem> items;
    /**
     * Memory-only image options; diskCacheOptions below starts from these and adds disk caching.
     */
    private DisplayImageOptions defaultOptions;
    private DisplayImageOptions diskCacheOptions;
    private ImageLoader imageLoader;
    private int selectedId;

    public ThemeAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
        displayMetrics = resources.getDisplayMetrics();
        // The ImageLoader is a process-wide singleton, so it is set up only if nothing has
        // initialised it yet.
        if (!ImageLoader.getInstance().isInited()) ImageLoaderHelper.initImageLoader(context);
        imageLoader = ImageLoader.getInstance();
        defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build();
        diskCacheOptions = new DisplayImageOptions.Builder()
                .cloneFrom(defaultOptions)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getCount() {
        // Rows, not entries: each row holds two entries, rounded up, so 3 entries give ceil(1.5) =
        // 2 rows and 2 entries give 1.
        return items == null ? 0 : (int) Math.ceil(items.size() / 2.0f);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeViewHolder viewHolder;
        // Index of the left entry of this row, e.g. row 1 shows entries 2 and 3.
        int index = position * 2;
        if (convertView == null) {
            viewHolder = new ThemeViewHolder();
            convertView = View.inflate(context, R.layout.setting_control_panel_style_item, null);

            viewHolder.leftContainer = convertView.findViewById(R.id.view_left);
            viewHolder.leftCard = viewHolder.leftContainer.findViewById(R.id.card);
            viewHolder.leftName = (TextView) viewHolder.leftContainer.findViewById(R.id.txt_theme_name);
            viewHolder.leftWallpaper = (ImageView) viewHolder.leftContainer.findViewById(R.id.img_wallpaper);
            viewHolder.leftSelectedMask = (ImageView) viewHolder.leftContainer.findViewById(R.id.img_selected_mask);

            viewHolder.rightContainer = convertView.findViewById(R.id.view_right);
            viewHolder.rightCard = viewHolder.rightContainer.findViewById(R.id.card);
            viewHolder.rightName = (TextView) viewHolder.rightContainer.findViewById(R.id.txt_theme_name);
            viewHolder.rightWallpaper = (ImageView) viewHolder.rightContainer.findViewById(R.id.img_wallpaper);
            viewHolder.rightSelectedMask = (ImageView) viewHolder.rightContainer.findViewById(R.id.img_selected_mask);

            // Runs only when a new row view is inflated. Two cards share the width left after
            // three margins, e.g. a 1080 px screen with 30 px margins gives (1080 - 90) / 2 = 495
            // px wide and (int) (495 * 1.597) = 790 px high.
            int screenWidth = displayMetrics.widthPixels;
            int cardViewMargin = resources.getDimensionPixelSize(R.dimen.card_view_margin);
            int cardViewWidth = (screenWidth - 3 * cardViewMargin) / 2;
            float cardViewRatio = 1.597F;
            int cardViewHeight = (int) (cardViewWidth * cardViewRatio);
            viewHolder.leftContainer.getLayoutParams().width = cardViewWidth;
            viewHolder.rightContainer.getLayoutParams().width = cardViewWidth;
            ViewGroup.LayoutParams params;
            params = viewHolder.leftCard.getLayoutParams();
            params.width = cardViewWidth;
            params.height = cardViewHeight;
            params = viewHolder.leftWallpaper.getLayoutParams();
            params.width = cardViewWidth;
            params.height = cardViewHeight;
            params = viewHolder.rightCard.getLayoutParams();
            params.width = cardViewWidth;
            params.height = cardViewHeight;
            params = viewHolder.rightWallpaper.getLayoutParams();
            params.width = cardViewWidth;
            params.height = cardViewHeight;

            // The holder is stored as the tag so a recycled row skips the view lookups and
            // resizing above.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ThemeViewHolder) convertView.getTag();
        }

        ThemeItem item = items.get(index);
        viewHolder.leftName.setVisibility(View.VISIBLE);
        viewHolder.leftName.setText(item.name);
        imageLoader.displayImage(item.imageUri, viewHolder.leftWallpaper, diskCacheOptions);
        if (item.selected) selectedId = item.id;
        viewHolder.leftSelectedMask.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        // A new listener is attached on every bind because recycled rows may now show a different
        // entry.
        viewHolder.leftContainer.setOnClickListener(new LeftThemeClickListener(this, item));

        // A right entry exists only when the list holds more than index + 1 entries; with an odd
        // count the last row has no right entry.
        if (items.size() > index + 1) {
            item = items.get(index + 1);
            viewHolder.rightName.setVisibility(View.VISIBLE);
            viewHolder.rightName.setText(item.name);
            imageLoader.displayImage(item.imageUri, viewHolder.rightWallpaper, diskCacheOptions);
            if (item.selected) selectedId = item.id;
            viewHolder.rightSelectedMask.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            viewHolder.rightContainer.setOnClickListener(new RightThemeClickListener(this, item));
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the lone left card keeps
            // its width and place; the listener is cleared so a recycled row cannot report its
            // earlier right entry.
            viewHolder.rightCard.setVisibility(View.INVISIBLE);
            viewHolder.rightContainer.setVisibility(View.INVISIBLE);
            viewHolder.rightContainer.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * Rebuilds the entry list in place with two fixed themes, ids 0 and 2, and marks as selected
     * only the one whose id equals selectedThemeId; if it matches neither, no entry is selected.
     */
    private void populateItems(int selectedThemeId) {
        if (items == null) items = new LinkedList<ThemeItem>();
        else items.clear();
        for (int i = 0; i < 2; i++) {
            ThemeItem item = new ThemeItem();
            if (i == 0) {
                item.id = 0;
                item.name = context.getResources().getString(R.string.settings_control_panel_default);
                item.imageUri = "drawable://2130837766";
                if (item.id == selectedThemeId) {
                    item.selected = true;
                } else {
                    item.selected = false;
                }
            } else if (i == 1) {
                item.id = 2;
                item.name = context.getResources().getString(R.string.settings_control_panel_rainbow);
                item.imageUri = "drawable://2130837767";
                if (item.id == selectedThemeId) {
                    item.selected = true;
                } else {
                    item.selected = false;
                }
            }

            items.add(item);
        }
    }

    /**
     * Selection is matched by id, not by object, so any item with the same id as a current entry
     * works; every entry with that id is marked and all others cleared. A null or empty list
     * leaves nothing to do.
     */
    private void markSelected(ThemeItem item) {
        if (items == null || items.isEmpty()) return;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (item.id == items.get(i).id) items.get(i).selected = true;
            else items.get(i).selected = false;
        }
    }

    /**
     * Package-visible so both card click listeners can read it at tap time; while it is null, taps
     * are ignored.
     */
    ThemeClickListener itemListener;

    public void setItemListener(ThemeClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Selecting by id rebuilds the entries from scratch, which is also how the list first gets its
     * entries.
     */
    public void selectThemeById(int id) {
        this.populateItems(id);

        super.notifyDataSetChanged();
    }

    /**
     * Only the selected flags change here; notifying the list rebinds the rows so the selection
     * masks follow.
     */
    public void selectThemeItem(ThemeItem item) {
        this.markSelected(item);
        super.notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each entry is tied to an adapter instance.
     */
    public class ThemeItem {
        public int id;
        public String imageUri;
        public String name;
        public boolean selected;
    }

    /**
     * Caches the views of both cards in a row so rebinding needs no findViewById calls.
     */
    static class ThemeViewHolder {
        View leftContainer;
        View leftCard;
        TextView leftName;
        ImageView leftWallpaper;
        ImageView leftSelectedMask;

        View rightContainer;
        View rightCard;
        TextView rightName;
        ImageView rightWallpaper;
        ImageView rightSelectedMask;
    }

    public interface ThemeClickListener {
        void onThemeClick(View v, ThemeItem item);
    }
}
