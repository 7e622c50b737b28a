/*
 * Shows categories as a grid two wide, where each list row holds a pair of consecutive entries.
 * getCount, getCategoryPair and bindData all map row position p to entries 2p and 2p+1. getView
 * inflates or reuses a row and caches its views in a CategoryViewHolder. bindData then sizes both
 * cells, loads cover thumbnails through the shared ImageLoader with progress bars, and wires taps
 * to the registered OnCategoryClickListener. Cell and thumbnail sizes are fixed once in the
 * constructor from the screen width, and setCategories swaps the data and triggers a redraw.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.garvinex.library.view.RippleView;

import java.util.LinkedList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    protected Context context;

    protected String tag;

    protected LayoutInflater inflater;

    protected ImageLoader imageLoader;

    /**
     * Backing entries in display order; it starts as an empty list, so getCount returns 0 until
     * setCategories is called.
     */
    protected List<CategoryEntity2> categories;

    /**
     * May stay null; both cell click handlers check for null before calling it.
     */
    OnCategoryClickListener categoryClickListener;

    /**
     * Pixel sizes computed once from the screen width; each cell is half the screen wide, and the
     * cover thumbnail asks for 80% of each cell dimension.
     */
    private int halfWidth;
    private int itemHeight;
    private int coverWidth;
    private int coverHeight;

    /**
     * Used for the covers in both cells: it shows the loading background color while loading or
     * for an empty URI, caches in memory and on disc, and decodes ARGB_8888 scaled exactly to the
     * view.
     */
    protected DisplayImageOptions coverOptions;

    /**
     * Same settings as coverOptions, but with the default user icon as the placeholder.
     */
    protected DisplayImageOptions avatarOptions;

    public CategoryAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        categories = new LinkedList<>();
        tag = this.toString();
        this.inflater = LayoutInflater.from(context);
        coverOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
                .showImageForEmptyUri(R.color.loading_wallpaper_bg_color)
                .showImageOnLoading(R.color.loading_wallpaper_bg_color)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer()).build();

        avatarOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.default_user_icon)
                .showImageOnLoading(R.drawable.default_user_icon)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer()).build();
        this.imageLoader = imageLoader;
        // Example for a 1080 px wide screen: halfWidth is 540, itemHeight is 540*8/9 = 480,
        // coverWidth is 432 and coverHeight is 384; each value is truncated to int.
        this.halfWidth = DisplayUtils.getScreenWidth(context) / 2;
        this.itemHeight = (int) (halfWidth * 8.0f / 9.0f);
        this.coverWidth = (int) (halfWidth * 0.8f);
        this.coverHeight = (int) (itemHeight * 0.8f);
    }

    @Override
    public int getCount() {
        // One row per pair, rounded up so an odd last entry gets its own row: 5 categories give
        // ceil(2.5) = 3 rows, and 0 categories give 0.
        return (int) Math.ceil(categories.size() / 2.0);
    }

    @Override
    public Object getItem(int position) {
        return getCategoryPair(position);
    }

    /**
     * For 5 categories, position 1 yields indexes 2 and 3, while position 2 yields only index 4.
     * categories.get throws when 2*position is past the end, so callers must stay below getCount.
     */
    public List<CategoryEntity2> getCategoryPair(int position) {
        List<CategoryEntity2> categoryEntity2List = new LinkedList<>();
        categoryEntity2List.add(categories.get(position * 2));
        if (categories.size() > position * 2 + 1) {
            categoryEntity2List.add(categories.get(position * 2 + 1));
        }
        return categoryEntity2List;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CategoryViewHolder holder;
        // Recycled rows carry their holder in the view tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            view = inflater.inflate(getItemLayoutId(), parent, false);
            holder = new CategoryViewHolder();
            bindViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
            view = convertView;
        }

        // A recycled view without a holder tag is replaced by a freshly inflated row, so bindData
        // always gets a holder.
        if (holder == null) {
            view = inflater.inflate(getItemLayoutId(), parent, false);
            holder = new CategoryViewHolder();
            bindViews(holder, view);
            view.setTag(holder);
        }
        bindData(holder, position);
        return view;
    }

    /**
     * Overridable row layout; any replacement must still contain every id that bindViews looks up.
     */
    protected int getItemLayoutId() {
        return R.layout.settings_wallpaper_fragment_for_category_item;
    }

    protected void bindViews(CategoryViewHolder holder, View convertView) {
        holder.leftRipple = (RippleView) convertView.findViewById(R.id.category_rippleview1);
        holder.rightRipple = (RippleView) convertView.findViewById(R.id.category_rippleview2);
        holder.leftImage = (ImageView) convertView.findViewById(R.id.wallpaper_category_item_img1);
        holder.rightImage = (ImageView) convertView.findViewById(R.id.wallpaper_category_item_img2);
        holder.leftProgress = (ProgressBar) convertView.findViewById(R.id.wallpaper_category_item_progress_bar1);
        holder.rightProgress = (ProgressBar) convertView.findViewById(R.id.wallpaper_category_item_progress_bar2);
        holder.leftText = (TextView) convertView.findViewById(R.id.wallpaper_category_item_text1);
        holder.rightText = (TextView) convertView.findViewById(R.id.wallpaper_category_item_text2);
    }

    /**
     * The left cell always has an entry and the right cell only when the pair has two. Each image
     * load gets its own listener, which toggles only the progress bar of its own cell.
     */
    protected void bindData(final CategoryViewHolder holder, int position) {

        List<CategoryEntity2> categoryEntity2List = getCategoryPair(position);
        if (categoryEntity2List == null || categoryEntity2List.isEmpty()) return;
        final CategoryEntity2 leftCategory = categoryEntity2List.get(0);
        holder.leftRipple.setVisibility(View.VISIBLE);
        // Height is forced to itemHeight on every bind, so the cell height stays 8/9 of half the
        // screen width whatever the layout file says.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.leftRipple.getLayoutParams();
        layoutParams.height = itemHeight;
        holder.leftRipple.setLayoutParams(layoutParams);
        holder.leftText.setText(leftCategory.getCategoryName());
        String cover = null;

        // Appends a thumbnail query to the cover URL; with coverWidth 432 and coverHeight 384 it
        // ends in thumbnail/432x384/quality/80.
        cover = leftCategory.getCover() + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", coverWidth, coverHeight, 80);
        imageLoader.displayImage(cover, holder.leftImage, coverOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                holder.leftProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.leftProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.leftProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                holder.leftProgress.setVisibility(View.GONE);
            }
        });
        // A new listener is set on every bind, so a recycled cell reports the category it now
        // shows.
        holder.leftRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryClickListener != null) {
                    categoryClickListener.onCategoryClick(leftCategory);
                }
            }
        });

        final CategoryEntity2 rightCategory;
        LogUtil.error("categoryEntity2List.size()=" + categoryEntity2List.size());
        // A one-entry pair occurs only in the last row, and only when the category count is odd.
        if (categoryEntity2List.size() > 1) {
            holder.rightRipple.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.rightRipple.getLayoutParams();
            layoutParams2.height = itemHeight;
            holder.rightRipple.setLayoutParams(layoutParams2);
            rightCategory = categoryEntity2List.get(1);
            holder.rightText.setText(rightCategory.getCategoryName());
            final String avatar = rightCategory.getCover() + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", coverWidth, coverHeight, 80);
            imageLoader.displayImage(avatar, holder.rightImage, coverOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder.rightProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder.rightProgress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder.rightProgress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    holder.rightProgress.setVisibility(View.GONE);
                }
            });
            holder.rightRipple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryClickListener != null) {
                        categoryClickListener.onCategoryClick(rightCategory);
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the right cell's space in the LinearLayout, so the
            // lone left cell stays half width. Its height is still set so this row matches the
            // others.
            holder.rightRipple.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) holder.rightRipple.getLayoutParams();
            layoutParams3.height = itemHeight;
            holder.rightRipple.setLayoutParams(layoutParams3);
        }
    }

    /**
     * Keeps the given list itself and redraws. categoryList must be non-null, because its size is
     * logged before the refresh.
     */
    public void setCategories(List<CategoryEntity2> categoryList) {
        this.categories = categoryList;
        LogUtil.error("categoryList=" + categoryList.size());
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    public interface OnCategoryClickListener {
        public void onCategoryClick(CategoryEntity2 categoryEntity2);
    }

    /**
     * Caches both cells of a row: for each side, the ripple container, cover image, progress bar
     * and name label.
     */
    final class CategoryViewHolder {
        public RippleView leftRipple;
        public RippleView rightRipple;
        public ImageView leftImage;
        public ImageView rightImage;
        public ProgressBar leftProgress;
        public ProgressBar rightProgress;
        public TextView leftText;
        public TextView rightText;
    }
}
