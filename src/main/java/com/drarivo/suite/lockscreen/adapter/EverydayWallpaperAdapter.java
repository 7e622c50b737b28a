/*
 * Binds each wallpaper in the adapter's list to a full-screen row showing its publish day, month,
 * weekday, description, like count and thumbnail. getView reuses or inflates the row, bindViews
 * caches the child views in a ViewHolder stored as the row's tag, and bindData fills them for
 * position i. bindData also attaches three per-row objects that each keep the holder and
 * wallpaper: a WallpaperImageListener for the thumbnail load, a NiceClickListener for the like box
 * and a ContentClickListener for the row. filterProvider is shared with the image listener to
 * decide when the progress bar stays visible.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import converter.chinese.text.TextConverter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvinex.suite.utils.image.CircleImageView;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.DateFormatUtils;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks.NameProvider;

public class EverydayWallpaperAdapter extends WallpaperBaseAdapter {

    /**
     * Optional. When its provideName() is non-empty, bindData shows the progress bar up front.
     * WallpaperImageListener compares that name with the wallpaper's origin URL.
     */
    protected NameProvider filterProvider;
    /**
     * Caches a row's child views so that recycled rows skip findViewById. Listeners created in
     * bindData keep this holder and update it later, after a click result or an image load.
     */
    protected class ViewHolder {
        protected TextView dayText;
        protected TextView monthText;
        protected TextView weekText;
        protected TextView descText;
        protected ImageView contentImage;
        protected RelativeLayout rootBox;
        protected LinearLayout numBox;
        protected ImageView niceClickImage;
        protected TextView niceCountText;
        protected RelativeLayout numDescBox;
        protected ImageView nicePerformImage;
        protected CircleImageView userPhoto;
        protected TextView userNameText;
        protected RelativeLayout gridContentBox;
        protected ProgressBar progressBar;
    }

    /**
     * Weekday labels from R.array.week, indexed by DateFormatUtils.getWeekIndex in bindData.
     */
    protected String[] weekNames = null;


    public EverydayWallpaperAdapter(Context context, ImageLoader imageLoader, NameProvider filterProvider) {
        super(context, imageLoader);
        weekNames = context.getResources().getStringArray(R.array.week);
        this.filterProvider = filterProvider;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        View rowView = view;
        if (rowView == null) {
            rowView = inflater.inflate(getLayoutId(), viewGroup, false);
            holder = new ViewHolder();
            bindViews(holder, rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // A recycled view without a holder tag gets rebuilt
        if (holder == null) {
            rowView = inflater.inflate(getLayoutId(), viewGroup, false);
            holder = new ViewHolder();
            bindViews(holder, rowView);
            rowView.setTag(holder);
        }
        bindData(holder, i);
        return rowView;
    }

    /**
     * Overridable so a subclass can reuse getView with another row layout. bindViews casts, and
     * bindData dereferences, every id looked up, so that layout needs them all.
     */
    protected int getLayoutId() {
        return R.layout.wallpaper_fragment_for_everyday_item;
    }

    protected void bindViews(ViewHolder holder, View rowView) {
        holder.dayText = (TextView) rowView.findViewById(R.id.day_text);
        holder.monthText = (TextView) rowView.findViewById(R.id.month_text); 
        holder.weekText = (TextView) rowView.findViewById(R.id.week_text);
        holder.descText = (TextView) rowView.findViewById(R.id.desc_text);

        holder.contentImage = (ImageView) rowView.findViewById(R.id.content_img);   
        holder.progressBar = (ProgressBar) rowView.findViewById(R.id.progress_bar);
        holder.gridContentBox = (RelativeLayout) rowView.findViewById(R.id.grid_content_box);
        holder.rootBox = (RelativeLayout) rowView.findViewById(R.id.grid_every_root_content_box);

        holder.niceCountText = (TextView) rowView.findViewById(R.id.nice_click_text);
        holder.numBox = (LinearLayout) rowView.findViewById(R.id.num_box);
        holder.numDescBox = (RelativeLayout) rowView.findViewById(R.id.num_desc_box);
        holder.nicePerformImage = (ImageView) rowView.findViewById(R.id.nice_perform_click_img);
        holder.userPhoto = (CircleImageView) rowView.findViewById(R.id.user_photo_img);
        holder.userNameText = (TextView) rowView.findViewById(R.id.user_name_text);
        holder.niceClickImage = (ImageView) rowView.findViewById(R.id.nice_click_img);

        // The ultra-light face is optional; when FontManager returns null, the layout's own
        // typeface is kept.
        Typeface ultraLight = FontManager.getUltraLightTypeface(context);
        if(ultraLight != null) {
            holder.monthText.setTypeface(ultraLight);
            holder.weekText.setTypeface(ultraLight);
            holder.dayText.setTypeface(ultraLight);
        }

    }

    protected void bindData(final ViewHolder holder, int i) {
        // A null entry is skipped entirely, so a recycled row then keeps whatever the previous
        // binding set.
        final Wallpaper wallpaper = wallpapers.get(i);
        if(wallpaper != null) {
            // Each row and its content box are sized to the full screen; requestLayout makes the
            // changed params take effect.
            holder.rootBox.getLayoutParams().width = screenWidth;

            holder.rootBox.requestLayout();
            ViewGroup.LayoutParams relativeLayoutParams = holder.gridContentBox.getLayoutParams();
            relativeLayoutParams.width = screenWidth;
            relativeLayoutParams.height = screenHeight;
            holder.gridContentBox.requestLayout();

            String day = DateFormatUtils.formatDay(wallpaper.getPublishDate());
            // An empty formatted day leaves the previous text in place on a recycled row.
            if(!TextUtils.isEmpty(day)) {
                holder.dayText.setText(day);
            }

            holder.monthText.setText(DateFormatUtils.formatDate(wallpaper.getPublishDate(), context.getString(R.string.month_format)));
            
            holder.niceCountText.setText(wallpaper.getUpTimes() + "");

            // The description goes through TextConverter only when AppContext reports enabled and
            // the Taiwan locale. Any Throwable from the converter falls back to the raw text.
            if(com.drarivo.suite.lockscreen.utils.AppContext.isEnabled() && com.drarivo.suite.lockscreen.utils.AppContext.isTaiwanLocale()) {
                try {
                    TextConverter converter = TextConverter.getInstance();
                    holder.descText.setText(converter.convert(wallpaper.getDescription()));
                } catch (Throwable e) {
                    holder.descText.setText(wallpaper.getDescription());
                }
            } else {
                holder.descText.setText(wallpaper.getDescription());
            }

            //默认隐藏用户信息
            if(TextUtils.isEmpty(wallpaper.getPhotoUser())) {
                holder.userNameText.setVisibility(View.GONE);
                holder.userPhoto.setVisibility(View.GONE);
            } else {
                holder.userPhoto.setVisibility(View.GONE);
                holder.userNameText.setVisibility(View.GONE);
            }

            int weekIndex = DateFormatUtils.getWeekIndex(wallpaper.getPublishDate());
            // A negative index, e.g. -1, becomes 0, so the lookup reads weekNames[0] instead of
            // throwing.
            weekIndex = weekIndex < 0 ? 0 : weekIndex;

            holder.weekText.setText(weekNames[weekIndex]);

            holder.numDescBox.setVisibility(View.VISIBLE);
            if (wallpaper.isNiced()) {
                //图片已点过
                holder.niceClickImage.setSelected(true);
            } else {
                //图片未点过
                holder.niceClickImage.setSelected(false);
            }

            // Appends a thumbnail query built from thumbWidth and thumbHeight with quality 70; for
            // 540 and 960 it ends in thumbnail/540x960/quality/70. Locale.US keeps the digits
            // ASCII.
            String imageUrl = wallpaper.getImageUrl() +
                    String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", thumbWidth, thumbHeight, 70);

            // Without a filter name, the bar is shown later by onLoadingStarted in
            // WallpaperImageListener.
            if(filterProvider != null && !TextUtils.isEmpty(filterProvider.provideName())){
                holder.progressBar.setVisibility(View.VISIBLE);
            }

            imageLoader.displayImage(imageUrl, holder.contentImage, wallpaperOptions,
                    new WallpaperImageListener(this, holder, wallpaper));


            // Fresh listeners are attached on every bind so that a recycled row acts on the
            // wallpaper now at position i.
            holder.numBox.setOnClickListener(new NiceClickListener(this, wallpaper, holder));
            holder.rootBox.setOnClickListener(new ContentClickListener(this, holder, wallpaper));
        }
    }

    /**
     * Returns the last wallpaper's publish time in epoch seconds, e.g. 123,456,789 ms gives
     * 123,456. An empty list (get(-1)), an unparseable date or any other Throwable leaves the
     * result at 0.
     */
    public long getLastItemTime() {
        long result = 0;
        try {
            int last = wallpapers.size() - 1;
            Wallpaper wallpaper = wallpapers.get(last);
            Date date = DateFormatUtils.parseDate(wallpaper.getPublishDate());
            result = date.getTime() / 1000;
        } catch (Throwable e) {

        }
        return result;
    }

}
