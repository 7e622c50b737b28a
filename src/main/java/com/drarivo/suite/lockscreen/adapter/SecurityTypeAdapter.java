/*
 * Lays out security types two per row as cards, each with a shared blurred background, the type's
 * picture, and a mask when the type is checked. The constructor picks the background once: the
 * current wallpaper's blur file when one exists, otherwise a bundled asset. getView reuses that
 * background for every card. Pictures are rendered from their drawable resources at screen size
 * and kept in the image loader's memory cache, so rebinding a row finds them already drawn. Taps
 * go through SecurityLeftClickListener and SecurityRightClickListener to the listener given to
 * setListener.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.SecurityTypeModel;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ImageCache;

import java.io.File;
import java.util.ArrayList;

public class SecurityTypeAdapter extends BaseAdapter {

    private Context context;
    private Resources resources;
    private DisplayMetrics displayMetrics;
    private ArrayList<SecurityTypeModel> securityTypes;
    private int itemHeight;
    private int screenWidth;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private String backgroundUrl;

    public SecurityTypeAdapter(Context context, ArrayList<SecurityTypeModel> securityTypes) {
        this.context = context;
        this.securityTypes = securityTypes;
        this.resources = this.context.getResources();
        this.displayMetrics = this.resources.getDisplayMetrics();

        this.screenWidth = this.displayMetrics.widthPixels;
        // Pictures are drawn at screen width with a 16:10 height, e.g. 1080 px wide gives 1728 px
        // tall, and the same size is part of their cache key.
        this.itemHeight = (int) (this.screenWidth * 16.f / 10.f);

        imageLoader = ImageLoader.getInstance();
        // Caching is memory-only: the loader writes neither the background nor the pictures to
        // disk.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build();

        // 优先使用当前壁纸的模糊图片，读不到则读assets里的
        backgroundUrl = "assets://images/wallpaper_blur.jpg";
        Wallpaper lastWallpaper = AppSettings2.getSelectedWallpaper();
        if (lastWallpaper != null) {
            File lastWallpaperBlurFile = ImageCache.getBlurFile(this.context, lastWallpaper.getOriginImageUrl());
            // A null blur file keeps the asset URL; otherwise the absolute path is prefixed to
            // form a file URL the loader can read.
            if (lastWallpaperBlurFile != null) {
                backgroundUrl = "file:///"+lastWallpaperBlurFile.getAbsolutePath();
            }
        }
    }

    @Override
    public int getCount() {
        // There is one row per pair, rounded up: 5 types give 3 rows, and the last has only a left
        // card.
        return (int) Math.ceil(securityTypes.size() / (float) 2);
    }

    @Override
    public Object getItem(int position) {
        return securityTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SecurityTypeViewHolder holder;
        // The row position maps to the left item's list index; the right item, if any, is at index
        // + 1.
        final int index = position * 2;
        // A recycled view without a tag is inflated again as new, so the cast below only sees rows
        // that were tagged here.
        if (convertView == null || convertView.getTag() == null) {
            holder = new SecurityTypeViewHolder();
            convertView = View.inflate(context, R.layout.security_type_item, null);
            bindViews(convertView, holder);
            //控制卡片显示大小
            final int screenWidth = displayMetrics.widthPixels;
            final int horizontalSpacing = resources.getDimensionPixelSize(R.dimen.card_view_margin);
            final int horizontalPadding = resources.getDimensionPixelSize(R.dimen.card_view_margin);
            // Card width is the screen minus two side paddings and one gap between cards, halved;
            // both use card_view_margin. E.g. 1080 px with 16 px margins gives (1080 - 32 - 16) /
            // 2 = 516 px wide and 825 px tall after truncating 825.6.
            final int cardViewWidth = (screenWidth - horizontalPadding * 2 - horizontalSpacing) / 2;
            final int cardViewHeight = (int) (cardViewWidth * 16.f / 10.f);
            ViewGroup.LayoutParams layoutParams = holder.leftCard.getLayoutParams();
            layoutParams.width = cardViewWidth;
            layoutParams.height = cardViewHeight;
            layoutParams = holder.rightCard.getLayoutParams();
            layoutParams.width = cardViewWidth;
            layoutParams.height = cardViewHeight;


            convertView.setTag(holder);
        } else {
            holder = (SecurityTypeViewHolder) convertView.getTag();
        }
        final SecurityTypeModel leftType = securityTypes.get(index);
        // If starting the background load throws, the error is reported to analytics along with
        // which objects were null, and binding continues.
        try {
            imageLoader.displayImage(backgroundUrl, holder.leftBackground, displayOptions);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("mImageLoader is null:["+(imageLoader == null)+"]").append("\n");
            sb.append("convert view type:["+convertView.getClass().getName()+"]").append("\n");
            if (holder == null) {
                sb.append("holder is null:[true]").append("\n");
            } else {
                sb.append("bgLeft is null:["+(holder.leftBackground == null)+"]").append("\n");
            }
            MobclickAgent.reportError(context, "Image error:"+sb.toString()+" message:"+e.getMessage());
        }
        try {
            // The key joins the drawable id with the screen-sized dimensions, so a later bind
            // finds the bitmap drawn earlier instead of drawing it again.
            String cacheKey = MemoryCacheUtils.generateKey("setting_security_type_adapter" + leftType.imageResId, new ImageSize(screenWidth, itemHeight));
            Bitmap bmp = imageLoader.getMemoryCache().get(cacheKey);
            if (bmp == null) {
                Drawable drawable = context.getResources().getDrawable(leftType.imageResId);
                // A layer list has no single bitmap, so it is drawn onto a new screen-sized ARGB
                // canvas, while a plain bitmap drawable is cached as it is; any other drawable
                // type leaves bmp null and no picture is set.
                if (drawable instanceof LayerDrawable) {
                    bmp = Bitmap.createBitmap(screenWidth, itemHeight, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, screenWidth, itemHeight);
                    Canvas canvas = new Canvas(bmp);
                    drawable.draw(canvas);
                    imageLoader.getMemoryCache().put(cacheKey, bmp);
                } else if (drawable instanceof BitmapDrawable) {
                    bmp = ((BitmapDrawable) drawable).getBitmap();
                    imageLoader.getMemoryCache().put(cacheKey, bmp);
                }
            }
            if (bmp != null) {
                holder.leftPicture.setImageBitmap(bmp);
            }
        } catch (Exception e) {
            if (imageLoader == null) {
                MobclickAgent.reportError(context, "Memory cache error: mImageLoader is null:[true] "+e);
            } else {
                MobclickAgent.reportError(context, "Memory cache error: cache is null:["+(imageLoader.getMemoryCache()==null)+"] "+e);
            }
        }
        // The mask and click listener are set on every bind, because the row view may be recycled
        // from another pair.
        holder.leftMask.setVisibility(leftType.isChecked ? View.VISIBLE : View.GONE);
        holder.leftContainer.setOnClickListener(new SecurityLeftClickListener(this, leftType, index));

        // The right card is filled only when the list has an item at index + 1; otherwise it is
        // hidden below.
        if (securityTypes.size() > index + 1) {
            if (holder.rightCard.getVisibility() != View.VISIBLE) {
                holder.rightCard.setVisibility(View.VISIBLE);
            }
            final SecurityTypeModel rightType = securityTypes.get(index + 1);
            imageLoader.displayImage(backgroundUrl, holder.rightBackground, displayOptions);

            String cacheKey = MemoryCacheUtils.generateKey("setting_security_type_adapter" + rightType.imageResId, new ImageSize(screenWidth, itemHeight));
            Bitmap bmp = imageLoader.getMemoryCache().get(cacheKey);
            if (bmp == null) {
                Drawable drawable = context.getResources().getDrawable(rightType.imageResId);
                if (drawable instanceof LayerDrawable) {
                    bmp = Bitmap.createBitmap(screenWidth, itemHeight, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, screenWidth, itemHeight);
                    Canvas canvas = new Canvas(bmp);
                    drawable.draw(canvas);
                    if (bmp != null) {
                        imageLoader.getMemoryCache().put(cacheKey, bmp);
                    }
                } else if (drawable instanceof BitmapDrawable) {
                    if (drawable != null) {
                        bmp = ((BitmapDrawable) drawable).getBitmap();
                        imageLoader.getMemoryCache().put(cacheKey, bmp);
                    }
                }
            }
            if (bmp != null) {
                holder.rightPicture.setImageBitmap(bmp);
            }
            holder.rightMask.setVisibility(rightType.isChecked ? View.VISIBLE : View.GONE);
            holder.rightContainer.setOnClickListener(new SecurityRightClickListener(this, rightType, index));
        } else {
            // INVISIBLE keeps the empty slot's space in the layout, so the lone left card stays in
            // its column.
            holder.rightCard.setVisibility(View.INVISIBLE);
            holder.rightCard.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Looks up every card part once per inflated row, and getView then uses these references on
     * every bind.
     */
    private void bindViews(View convertView, SecurityTypeViewHolder holder) {
        holder.leftCard = convertView.findViewById(R.id.card_left);
        holder.leftContainer = convertView.findViewById(R.id.view_left);
        holder.leftBackground = (ImageView) convertView.findViewById(R.id.img_bg_left);
        holder.leftPicture = (ImageView) convertView.findViewById(R.id.img_picture_left);
        holder.leftMask = (ImageView) convertView.findViewById(R.id.img_selected_mask_left);

        holder.rightCard = convertView.findViewById(R.id.card_right);
        holder.rightContainer = convertView.findViewById(R.id.view_right);
        holder.rightBackground = (ImageView) convertView.findViewById(R.id.img_bg_right);
        holder.rightPicture = (ImageView) convertView.findViewById(R.id.img_picture_right);
        holder.rightMask = (ImageView) convertView.findViewById(R.id.img_selected_mask_right);
    }

    /**
     * The two click listeners read this at click time; while it is null, taps do nothing.
     */
    SecurityTypeClickListener listener;

    public void setListener(SecurityTypeClickListener securityTypeClickListener) {
        listener = securityTypeClickListener;
    }

    public interface SecurityTypeClickListener {

        /**
         * index is the tapped item's position in the list passed to the constructor.
         */
        void onSecurityTypeClick(View item, SecurityTypeModel type, int index);
    }

    static class SecurityTypeViewHolder {
        View leftCard, rightCard, leftContainer, rightContainer;
        ImageView leftBackground, rightBackground, leftPicture, rightPicture, leftMask, rightMask;
    }
}
