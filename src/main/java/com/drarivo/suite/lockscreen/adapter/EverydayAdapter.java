/*
 * Renders a feed of daily wallpapers, one screen-sized row per entry of the inherited wallpapers
 * list. getView reuses rows through EverydayViewHolder, and bindData fills the date, like count,
 * description and thumbnail. bindData then attaches a LikeClickListener to the like box and a
 * DetailClickListener to the whole row. Those listeners report to the inherited clickListener and
 * actionListener, and later update the same holder through LikeResultCallback,
 * LikeAnimationCallback and LoadingHideCallback.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garvinex.suite.utils.image.CircleImageView;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppContext;
import com.drarivo.suite.lockscreen.utils.DateFormatUtils;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

import converter.chinese.text.TextConverter;

public class EverydayAdapter extends WallpaperBaseAdapter {

    /**
     * Day names from the week string array, indexed by DateFormatUtils.getWeekIndex.
     */
    protected String[] weekNames = null;

    /**
     * Optional; the name it provides is compared with each wallpaper's origin URL to decide
     * whether a row's progress bar stays on after loading.
     */
    protected WallpaperCallbacks.NameProvider callback;


    public EverydayAdapter(Context context, ImageLoader imageLoader, WallpaperCallbacks.NameProvider callback) {
        super(context, imageLoader);
        this.weekNames = context.getResources().getStringArray(R.array.week);
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        EverydayViewHolder holder;
        // Same reuse pattern as CategoryAdapter: new rows are inflated and tagged, recycled rows
        // reuse their holder, and an untagged recycled view is replaced.
        if (convertView == null) {
            view = inflater.inflate(getItemLayoutId(), parent, false);
            holder = new EverydayViewHolder();
            this.bindViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (EverydayViewHolder) convertView.getTag();
            view = convertView;
        }

        if (holder == null) {
            view = inflater.inflate(getItemLayoutId(), parent, false);
            holder = new EverydayViewHolder();
            this.bindViews(holder, view);
            view.setTag(holder);
        }

        this.bindData(holder, position);
        return view;
    }

    protected int getItemLayoutId() {
        return R.layout.settings_wallpaper_fragment_for_everyday_item;
    }

    protected void bindViews(EverydayViewHolder holder, View view) {
        holder.monthText = (TextView) view.findViewById(R.id.month_text);
        holder.gridRoot = (RelativeLayout) view.findViewById(R.id.grid_every_root_content_box);

        holder.dayText = (TextView) view.findViewById(R.id.day_text);
        holder.weekText = (TextView) view.findViewById(R.id.week_text);
        holder.descText = (TextView) view.findViewById(R.id.desc_text);
        holder.contentImage = (ImageView) view.findViewById(R.id.content_img);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        holder.contentBox = (RelativeLayout) view.findViewById(R.id.grid_content_box);

        holder.niceCountText = (TextView) view.findViewById(R.id.nice_click_text);
        holder.numBox = (LinearLayout) view.findViewById(R.id.num_box);
        holder.numDescBox = (RelativeLayout) view.findViewById(R.id.num_desc_box);
        holder.nicePerformImage = (ImageView) view.findViewById(R.id.nice_perform_click_img);

        holder.userPhoto = (CircleImageView) view.findViewById(R.id.user_photo_img);
        holder.userNameText = (TextView) view.findViewById(R.id.user_name_text);

        holder.niceImage = (ImageView) view.findViewById(R.id.nice_click_img);

        // The ultra-light font is applied once per inflated row rather than per bind; when
        // FontManager returns null, the layout's own font stays.
        Typeface typeface = FontManager.getUltraLightTypeface(context);
        if (typeface != null) {
            holder.monthText.setTypeface(typeface);
            holder.weekText.setTypeface(typeface);
            holder.dayText.setTypeface(typeface);
        }
    }

    protected void bindData(final EverydayViewHolder holder, int position) {
        // Each row maps to exactly one wallpaper; a null entry skips binding entirely.
        final Wallpaper wallpaper = this.wallpapers.get(position);
        if (wallpaper == null)
            return;
        // The row and its content box are resized to the inherited screen size on every bind,
        // whatever the layout file says.
        holder.gridRoot.getLayoutParams().width = screenWidth;
        holder.gridRoot.requestLayout();

        ViewGroup.LayoutParams layoutParams = holder.contentBox.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        holder.contentBox.requestLayout();

        String dayText = DateFormatUtils.formatDay(wallpaper.getPublishDate());
        // The day label is overwritten only when formatting gives a non-empty string.
        if (!TextUtils.isEmpty(dayText)) {
            holder.dayText.setText(dayText);
        }

        holder.monthText.setText(DateFormatUtils.format(wallpaper.getPublishDate(), context.getString(R.string.month_format)));
        holder.niceCountText.setText(wallpaper.getUpTimes() + "");
        // The description goes through TextConverter only when both AppContext checks pass. Any
        // Throwable, including one from getInstance, falls back to the raw description.
        if(AppContext.isEnabled() &&  AppContext.isTaiwanLocale()) {
            try {
                TextConverter converter = TextConverter.getInstance();
                holder.descText.setText(converter.convert(wallpaper.getDescription()));
            } catch(Throwable e) {
                holder.descText.setText(wallpaper.getDescription());
            }
        } else {
            holder.descText.setText(wallpaper.getDescription());
        }
        if (TextUtils.isEmpty(wallpaper.getPhotoUser())) {
            holder.userNameText.setVisibility(View.GONE);
            holder.userPhoto.setVisibility(View.GONE);
        } else {
            holder.userNameText.setVisibility(View.GONE);
            holder.userPhoto.setVisibility(View.GONE);
        }
        int index = DateFormatUtils.getWeekIndex(wallpaper.getPublishDate());
        // A negative week index is clamped, so the row shows the first entry of weekNames.
        if (index < 0) {
            index = 0;
        }
        holder.weekText.setText(weekNames[index]);
        holder.numDescBox.setVisibility(View.VISIBLE);

        // Selection state gives the heart icon its liked look; it is set in both branches because
        // rows are recycled.
        if(wallpaper.isNiced()) {
            holder.niceImage.setSelected(true);
        }
        else {
            holder.niceImage.setSelected(false);
        }
        String imageUrl = null;

        // Appends a thumbnail query sized to the inherited thumbWidth and thumbHeight, at quality
        // 70.
        imageUrl = wallpaper.getImageUrl() + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", thumbWidth, thumbHeight, 70);
        // The bar is shown before loading whenever the provider returns a non-empty name;
        // onLoadingStarted shows it as well.
        if(callback != null && !TextUtils.isEmpty(callback.provideName()))
            holder.progressBar.setVisibility(View.VISIBLE);

        imageLoader.displayImage(imageUrl, holder.contentImage, wallpaperOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // After a load, the bar is hidden only when this wallpaper's origin URL differs
                // from the provided name. The row matching that name keeps its spinner until
                // something else hides it, such as LoadingHideCallback after an apply.
                if(callback != null && !wallpaper.getOriginImageUrl().equals(callback.provideName()))
                    holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(callback != null && !wallpaper.getOriginImageUrl().equals(callback.provideName()))
                    holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // New listeners on each bind capture the current wallpaper and holder, so taps on a
        // recycled row act on what it now shows.
        holder.numBox.setOnClickListener(new LikeClickListener(this, wallpaper, holder));
        holder.gridRoot.setOnClickListener(new DetailClickListener(this, holder, wallpaper));
    }

    /**
     * Views of one row, cached per row; the like and apply listeners and callbacks in this package
     * read numBox, niceCountText, niceImage, nicePerformImage and progressBar directly.
     */
    protected class EverydayViewHolder {
        protected RelativeLayout gridRoot;
        protected TextView dayText;
        protected TextView monthText;
        protected TextView weekText;
        protected TextView descText;
        protected TextView niceCountText;
        protected ImageView contentImage;
        protected LinearLayout numBox;
        protected ProgressBar progressBar;
        protected RelativeLayout contentBox;
        protected RelativeLayout numDescBox;
        protected ImageView nicePerformImage;
        protected CircleImageView userPhoto;
        protected TextView userNameText;
        protected ImageView niceImage;
    }

    /**
     * Returns the last wallpaper's publish time in seconds (parsed milliseconds divided by 1000).
     * It returns 0 when the list is empty or the date fails to parse, since every Throwable is
     * caught.
     */
    public long getLastPublishTimestamp() {
        long time = 0;
        try {
            time = DateFormatUtils.parseDate(wallpapers.get(wallpapers.size() - 1).getPublishDate()).getTime() / 1000;
        } catch(Throwable e) {

        }
        return time;
    }

}
