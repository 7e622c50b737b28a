/*
 * Lays out tags as wrapped rows, with each RecyclerView item holding one row. setTags measures
 * every tag with a throwaway TextView, stores its capped width on the TagItem and packs the tags
 * greedily into rows no wider than the screen minus the edge padding. It then sizes this view's
 * height for the row count, optionally capped, and refreshes the adapter. At bind time the adapter
 * rebuilds each row's TextViews from the same styling fields. Every constructor runs initDefaults
 * first, which creates the adapter and layout manager; the context must be an Activity because
 * getScreenMetrics casts it.
 */
package com.drarivo.ui.tag.enhance;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivo.ui.R;

import java.util.ArrayList;
import java.util.List;

public class TagRecyclerView extends RecyclerView {

    /**
     * Left and right margin of every row box, so the usable row width is screenWidth minus twice
     * this value.
     */
    private int edgePadding;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int lineSpace;
    private int tagSpace;
    /**
     * 0 aligns tags left, 1 centres them and 2 aligns them right; any other value keeps the row
     * box's inflated gravity.
     */
    private int gravity;
    private int tagHeight;
    private int tagBackground;
    /**
     * Colour resource ids, not colour values; they are resolved with getColor each time a tag view
     * is created.
     */
    private int textColor;
    private int disableTextColor;
    /**
     * A pixel size, applied with COMPLEX_UNIT_PX so it is not scaled a second time.
     */
    private float textSize;

    /**
     * Mirrors setEnabled and picks both the text colour and the enabled state of each newly
     * created tag view.
     */
    private boolean enabled = true;

    /**
     * Package-private so TagClickListener can reach it through the adapter; it may be null.
     */
    TagChangeListener tagChangeListener;

    private TagAdapter adapter;
    /**
     * Caps a single tag's measured width at half the screen, for example 540px on a 1080px screen.
     */
    private int maxTagWidth;
    private int screenWidth;

    /**
     * One inner list per displayed line, where adapter position i shows rows.get(i).
     */
    private List<List<TagItem>> rows = new ArrayList<>();

    public TagRecyclerView(Context context) {
        super(context);
        initDefaults(context);
    }

    public TagRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TagRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void initDefaults(Context context) {
        //关闭overscroll mode
        setOverScrollMode(OVER_SCROLL_NEVER);

        // Uses the screen width rather than the view's own width, so row fitting assumes this view
        // spans the screen.
        screenWidth = getScreenMetrics(context).widthPixels;
        maxTagWidth  = screenWidth/2;
        edgePadding = context.getResources().getDimensionPixelSize(R.dimen.tag_default_edge_padding);
        tagHeight = context.getResources().getDimensionPixelSize(R.dimen.tag_default_tag_height);
        lineSpace = context.getResources().getDimensionPixelSize(R.dimen.tag_default_line_space);
        tagSpace = context.getResources().getDimensionPixelSize(R.dimen.tag_default_tag_space);

        paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.tag_default_padding_left);
        paddingRight = context.getResources().getDimensionPixelSize(R.dimen.tag_default_padding_right);
        paddingTop = context.getResources().getDimensionPixelSize(R.dimen.tag_default_padding_top);
        paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.tag_default_padding_bottom);
        gravity = context.getResources().getInteger(R.integer.tag_default_gravity);

        textColor = R.color.tag_default_text_color;
        disableTextColor = R.color.tag_default_disable_text_color;

        textSize = context.getResources().getDimensionPixelSize(R.dimen.tag_default_text_size);
        tagBackground = R.drawable.tag_default_bg_selector;

        // Vertical orientation stacks the adapter items, each one a full row of tags, top to
        // bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        // The adapter is created here because layoutRows and setEnabled call into it before any
        // data is set.
        adapter = new TagAdapter();
        setAdapter(adapter);
    }

    /**
     * Defaults are loaded first, then each TagEnhance attribute that is present overrides its
     * field.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        initDefaults(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagEnhance);
        if(a.hasValue(R.styleable.TagEnhance_tag_view_gravity)){
            gravity = a.getInteger(R.styleable.TagEnhance_tag_view_gravity,1);
        }
        if(a.hasValue(R.styleable.TagEnhance_tag_view_line_space)){
            lineSpace = a.getDimensionPixelSize(R.styleable.TagEnhance_tag_view_line_space,
                    context.getResources().getDimensionPixelSize(R.dimen.tag_default_line_space));
        }
        if(a.hasValue(R.styleable.TagEnhance_tag_view_tag_space)){
            tagSpace = a.getDimensionPixelSize(R.styleable.TagEnhance_tag_view_tag_space,
                    context.getResources().getDimensionPixelSize(R.dimen.tag_default_tag_space));
        }
        if(a.hasValue(R.styleable.TagEnhance_tag_view_tag_background)){
            tagBackground = a.getResourceId(R.styleable.TagEnhance_tag_view_tag_background,
                    R.drawable.tag_default_bg_selector);
        }
        if(a.hasValue(R.styleable.TagEnhance_tag_view_tag_height)){
            tagHeight = a.getDimensionPixelSize(R.styleable.TagEnhance_tag_view_tag_height,
                    context.getResources().getDimensionPixelSize(R.dimen.tag_default_tag_height));
        }
        if(a.hasValue(R.styleable.TagEnhance_tag_view_tag_padding_left)){
            paddingLeft = a.getDimensionPixelSize(R.styleable.TagEnhance_tag_view_tag_padding_left,
                    context.getResources().getDimensionPixelSize(R.dimen.tag_default_padding_left));
        }
        if(a.hasValue(R.styleable.TagEnhance_tag_view_tag_padding_right)){
            paddingRight = a.getDimensionPixelSize(R.styleable.TagEnhance_tag_view_tag_padding_right,
                    context.getResources().getDimensionPixelSize(R.dimen.tag_default_padding_right));
        }
        if(a.hasValue(R.styleable.TagEnhance_tag_view_tag_padding_top)){
            paddingTop = a.getDimensionPixelSize(R.styleable.TagEnhance_tag_view_tag_padding_top,
                    context.getResources().getDimensionPixelSize(R.dimen.tag_default_padding_top));
        }
        if(a.hasValue(R.styleable.TagEnhance_tag_view_tag_padding_bottom)){
            paddingBottom = a.getDimensionPixelSize(R.styleable.TagEnhance_tag_view_tag_padding_bottom,
                    context.getResources().getDimensionPixelSize(R.dimen.tag_default_padding_bottom));
        }
        if(a.hasValue(R.styleable.TagEnhance_tag_view_tag_text_size)){
            textSize = a.getDimensionPixelSize(R.styleable.TagEnhance_tag_view_tag_text_size,
                    context.getResources().getDimensionPixelSize(R.dimen.tag_default_text_size));
        }
        if(a.hasValue(R.styleable.TagEnhance_tag_view_tag_text_color)){
            textColor = a.getResourceId(R.styleable.TagEnhance_tag_view_tag_text_color,
                    R.color.tag_default_text_color);
        }
        if(a.hasValue(R.styleable.TagEnhance_tag_view_tag_disable_text_color)){
            disableTextColor = a.getResourceId(R.styleable.TagEnhance_tag_view_tag_disable_text_color,
                    R.color.tag_default_disable_text_color);
        }
        // The TypedArray is returned to the pool here and must not be read afterwards.
        a.recycle();
    }

    /**
     * Each item binds one entry of rows; tag TextViews are created fresh on every bind, while the
     * row container comes from tag_enhance_adapter.
     */
    class TagAdapter extends Adapter<TagAdapter.TagViewHolder> {

        // owning view, read by TagClickListener
        final TagRecyclerView recyclerView = TagRecyclerView.this;

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflate(viewGroup.getContext(),R.layout.tag_enhance_adapter,null);
            TagViewHolder tagViewHolder= new TagViewHolder(view);
            // The cast requires tag_enhance_box to sit inside a FrameLayout in the inflated
            // layout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tagViewHolder.tagBox.getLayoutParams();
            // The bottom margin lineSpace separates rows and matches the lineSpace + tagHeight per
            // row that setTags uses for height.
            params.setMargins(edgePadding, 0, edgePadding, lineSpace);
            // Same width as maxRowWidth in layoutRows, e.g. 1080 - 2*24 = 1032px, so the packed
            // rows fit the box.
            params.width = screenWidth - edgePadding * 2;
            tagViewHolder.tagBox.setLayoutParams(params);
            if(gravity == 0){
                tagViewHolder.tagBox.setGravity(Gravity.LEFT);
            }
            else if(gravity == 1){
                tagViewHolder.tagBox.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            else if(gravity == 2){
                tagViewHolder.tagBox.setGravity(Gravity.RIGHT);
            }
            return tagViewHolder;
        }

        @Override
        public void onBindViewHolder(TagViewHolder tagViewHolder, int i) {
            // A recycled holder still contains the previous row's tags, so they are cleared first.
            tagViewHolder.tagBox.removeAllViews();
            List<TagItem> tags = rows.get(i);
            for(TagItem tag : tags){
                TextView view = createTagView(tag);
                tagViewHolder.tagBox.addView(view);
                tagViewHolder.tagBox.requestLayout();
                view.setSelected(tag.selected);
                // A new listener is attached per tag, tying this view to its own TagItem.
                view.setOnClickListener(new TagClickListener(this, tag));
            }
        }

        @Override
        public int getItemCount() {
            // Zero when rows holds only one empty list, so an empty tag list shows no items.
            return (int) getTagLines();
        }

        public class TagViewHolder extends ViewHolder {

            public LinearLayout tagBox;

            public TagViewHolder(View itemView) {
                super(itemView);
                tagBox = (LinearLayout) itemView.findViewById(R.id.tag_enhance_box);
            }
        }

        /**
         * Used both for measuring in layoutRows and for display, so both paths get identical text
         * size, padding and background.
         */
        private TextView createTagView(TagItem tag) {

            //单个标签
            TextView tagView = new TextView(getContext());
            tagView.setText(tag.text);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            if(enabled) {
                tagView.setTextColor(getResources().getColor(textColor));
            } else {
                tagView.setTextColor(getResources().getColor(disableTextColor));
            }
            tagView.setBackgroundResource(tagBackground);
            tagView.setLines(1);
            tagView.setEllipsize(TextUtils.TruncateAt.END);
            tagView.setEnabled(enabled);
            // tag.width is still 0 before layoutRows measures it, so WRAP_CONTENT is used then;
            // afterwards the stored capped width applies and end ellipsis truncates longer text.
            int tagWidth = tag.width > 0 ? tag.width : LinearLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tagWidth,tagHeight);
            // Only a right margin of tagSpace, which layoutRows also counts after every tag.
            params.setMargins(0,0, tagSpace,0);
            tagView.setLayoutParams(params);
            tagView.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
            return tagView;
        }
    }

    /**
     * Any context that is not an Activity throws ClassCastException at the cast.
     */
    protected DisplayMetrics getScreenMetrics(Context context) {
        WindowManager windowManager = ((Activity) context).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Called by TagClickListener after a clicked tag view's selected state flips.
     */
    public interface TagChangeListener {
        void onTagSelected(TagItem tag);
        void onTagDeselected(TagItem tag);
    }

    public void setOnTagChangeListener(TagChangeListener listener){
        this.tagChangeListener = listener;
    }


    /**
     * Rebinding every row applies the new colour and enabled state to fresh tag views; rows are
     * not recomputed.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds rows from the given list and needs existing layout params; a maxLines of -1 or
     * below means no cap, and fractional values show part of a row.
     */
    public void setTags(List<TagItem> tags, float maxLines) {

        rows.clear();
        layoutRows(tags);

        float lines = getTagLines();
        // With 5 rows, maxLines 3 gives 3, while maxLines -1 keeps all 5.
        lines = maxLines > -1.0 ? Math.min(maxLines, lines) : lines;

        // Example: 2.5 lines with lineSpace 8 and tagHeight 40 gives (int)(2.5 * 48) = 120px; rows
        // beyond that scroll.
        int height = (int) (lines * (lineSpace + tagHeight));
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
        requestLayout();

        adapter.notifyDataSetChanged();
    }

    /**
     * Returned as a float so setTags can compare it with a fractional maxLines.
     */
    private float getTagLines() {
        if(rows == null ){
            return 0;
        }
        else if (rows.size() == 1 && rows.get(0).isEmpty()){
            return 0;
        }
        else{
            return rows.size();
        }
    }

    /**
     * Greedy fill: a tag stays on the current row unless adding its width plus tagSpace exceeds
     * maxRowWidth, in which case it starts a new row.
     */
    private void layoutRows(List<TagItem> tags) {
        List<TagItem> row = new ArrayList<>();
        // Seeding one empty row means empty input leaves a single empty row, which getTagLines
        // reports as zero lines.
        rows.add(row);
        int maxRowWidth = screenWidth - edgePadding * 2;
        int contentWidth = 0;
        for(TagItem tag : tags){
            TextView tagView = adapter.createTagView(tag);
            // Measuring with 0 for both specs (UNSPECIFIED) gives the text's natural width
            // including padding.
            tagView.measure(0,0);
            int tagViewWidth = Math.min(tagView.getMeasuredWidth(),maxTagWidth);
            // Stored on the item so that binding later uses this same capped width.
            tag.width = tagViewWidth;
            contentWidth += tagViewWidth;
            contentWidth += tagSpace;
            // Example with maxRowWidth 1000, tagSpace 10 and widths 400, 400, 300: the total
            // reaches 820 after two tags, the third pushes it to 1130, so it opens a new row that
            // starts at 310.
            if(contentWidth > maxRowWidth){
                row = new ArrayList<>();
                rows.add(row);
                // Restarts the count with the overflowing tag as the first entry of the new row.
                contentWidth = 0;
                contentWidth += tagViewWidth;
                contentWidth += tagSpace;
            }
            row.add(tag);
        }
    }
}
