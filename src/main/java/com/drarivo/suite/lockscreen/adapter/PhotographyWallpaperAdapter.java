/*
 * Binds photography wallpapers into full-screen grid cells from a single layout, relying on the
 * list, loader, options and sizes held by WallpaperBaseAdapter. getView inflates or recycles a row
 * and keeps its children in a PhotographyViewHolder, and bindWallpaper fills in description, up
 * count, photographer details, the sized thumbnail and click handlers. The image listener and nice
 * callbacks reach back into this adapter for nameProvider, clickListener and the animation
 * helpers, sharing each cell's progress bar with bindWallpaper.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvinex.suite.utils.image.CircleImageView;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppContext;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

import converter.chinese.text.TextConverter;

public class PhotographyWallpaperAdapter extends WallpaperBaseAdapter {
    /**
     * Source of the string that each wallpaper's origin image URL is compared against to decide
     * whether the progress bar stays visible; may be null.
     */
    protected WallpaperCallbacks.NameProvider nameProvider;

    public PhotographyWallpaperAdapter(Context context, ImageLoader imageLoader, WallpaperCallbacks.NameProvider nameProvider) {
        super(context, imageLoader);
        this.nameProvider = nameProvider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PhotographyViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(getLayoutId(), parent, false);
            viewHolder = new PhotographyViewHolder();
            initViews(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PhotographyViewHolder) view.getTag();
        }

        // Handles a recycled view with no tag: the cast above yields null, so the row is inflated
        // and set up again.
        if (viewHolder == null) {
            view = inflater.inflate(getLayoutId(), parent, false);
            viewHolder = new PhotographyViewHolder();
            initViews(viewHolder, view);
            view.setTag(viewHolder);
        }

        bindWallpaper(viewHolder, position);
        return view;
    }

    /**
     * Overridable layout hook; the chosen layout must contain every id initViews looks up.
     */
    protected int getLayoutId() {
        return R.layout.settings_wallpaper_fragment_for_photography_item;
    }

    protected void initViews(PhotographyViewHolder viewHolder, View convertView) {
        viewHolder.contentImg = (ImageView) convertView.findViewById(R.id.content_img);
        viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
        viewHolder.gridContentBox = (RelativeLayout) convertView.findViewById(R.id.grid_content_box);
        viewHolder.niceClickText = (TextView) convertView.findViewById(R.id.nice_click_text);
        viewHolder.descText = (TextView) convertView.findViewById(R.id.desc_text);
        viewHolder.numBox = (LinearLayout) convertView.findViewById(R.id.num_box);
        viewHolder.numDescBox = (RelativeLayout) convertView.findViewById(R.id.num_desc_box);
        viewHolder.nicePerformClickImg = (ImageView) convertView.findViewById(R.id.nice_perform_click_img);
        viewHolder.userPhotoImg = (CircleImageView) convertView.findViewById(R.id.user_photo_img);
        viewHolder.userNameText = (TextView) convertView.findViewById(R.id.user_name_text);
        viewHolder.niceClickImg = (ImageView) convertView.findViewById(R.id.nice_click_img);
    }

    /**
     * Needs a holder prepared by initViews. If the list entry is null the method returns early and
     * the row keeps its previous content.
     */
    protected void bindWallpaper(PhotographyViewHolder viewHolder, int position) {
        Wallpaper wallpaper = wallpapers.get(position);
        if (wallpaper == null) {
            return;
        }

        ViewGroup.LayoutParams params = viewHolder.gridContentBox.getLayoutParams();
        // The cell takes the full screen width and height regardless of the sizes in the layout.
        params.width = screenWidth;
        params.height = screenHeight;
        viewHolder.gridContentBox.requestLayout();

        viewHolder.niceClickText.setText(wallpaper.getUpTimes() + "");
        // Under the Taiwan locale the description is converted by TextConverter; if that throws
        // anything, the unconverted text is shown.
        if (AppContext.isEnabled() && AppContext.isTaiwanLocale()) {
            try {
                TextConverter converter = TextConverter.getInstance();
                viewHolder.descText.setText(converter.convert(wallpaper.getDescription()));
            } catch (Throwable e) {
                viewHolder.descText.setText(wallpaper.getDescription());
            }
        } else {
            viewHolder.descText.setText(wallpaper.getDescription());
        }

        // Hidden first to reset a recycled row, then shown again when provideName is non-empty;
        // the image listener hides it after loading unless this wallpaper's origin URL equals that
        // string.
        viewHolder.progressBar.setVisibility(View.GONE);
        // Thumbnail query built from the inherited thumbWidth and thumbHeight at quality 70, e.g.
        // thumbnail/360x640/quality/70; Locale.US keeps the numbers in ASCII digits whatever the
        // device locale.
        String thumbUrl = wallpaper.getImageUrl() + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", thumbWidth, thumbHeight, 70);

        if (nameProvider != null && !TextUtils.isEmpty(nameProvider.provideName())) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        }

        // Name and icon share one visibility, driven by whether the wallpaper has a photo user.
        if (TextUtils.isEmpty(wallpaper.getPhotoUser())) {
            viewHolder.userNameText.setVisibility(View.GONE);
            viewHolder.userPhotoImg.setVisibility(View.GONE);
        } else {
            viewHolder.userNameText.setVisibility(View.VISIBLE);
            viewHolder.userPhotoImg.setVisibility(View.VISIBLE);
            viewHolder.userNameText.setText(wallpaper.getPhotoUser());
            imageLoader.displayImage(wallpaper.getIconUrl(), viewHolder.userPhotoImg, userIconOptions);
        }

        viewHolder.numDescBox.setVisibility(View.VISIBLE);

        // Setting both states explicitly stops a recycled row from carrying over the last
        // wallpaper's selection.
        if (wallpaper.isNiced()) {
            viewHolder.niceClickImg.setSelected(true);
        } else {
            viewHolder.niceClickImg.setSelected(false);
        }

        // Listeners are created per bind so they refer to this row's current wallpaper and holder;
        // the content area is wired to WallpaperClickListener with the same adapter, holder and
        // wallpaper.
        imageLoader.displayImage(thumbUrl, viewHolder.contentImg, wallpaperOptions, new PhotographyImageListener(this, viewHolder, wallpaper));
        viewHolder.numBox.setOnClickListener(new PhotographyNiceClickListener(this, wallpaper, viewHolder));
        viewHolder.gridContentBox.setOnClickListener(new WallpaperClickListener(this, viewHolder, wallpaper));
    }

    /**
     * Non-static inner class; the photography listeners and callbacks access its fields directly.
     */
    protected class PhotographyViewHolder {
        protected ImageView contentImg;
        protected ProgressBar progressBar;
        protected RelativeLayout gridContentBox;
        private RelativeLayout numDescBox;
        protected TextView niceClickText;
        protected TextView descText;
        protected LinearLayout numBox;
        protected ImageView nicePerformClickImg;
        protected CircleImageView userPhotoImg;
        protected TextView userNameText;
        protected ImageView niceClickImg;
    }
}
