/*
 * Every row is an ImageView made in code and center-cropped. Every bind loads the same url through
 * the Universal Image Loader singleton with memory and disk caching, so the position is ignored.
 * setImageUrl only swaps the field, so rows already on screen keep their old image until they are
 * rebound; the caller has to notify the adapter.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvinex.suite.utils.device.DisplayUtils;

/**
 * Endless column of one cover image, each copy a full screen high, behind the subscription tags.
 * An empty url shows the bundled blurred wallpaper.
 */
public class BackgroundImageAdapter extends RecyclerView.Adapter<BackgroundImageAdapter.ImageHolder> {

    private static final String DEFAULT_IMAGE_URL = "assets://images/wallpaper_blur.jpg";

    private Context context;
    private String imageUrl;
    private DisplayImageOptions options;

    public BackgroundImageAdapter(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.getScreenHeight(context)));
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // A null or empty url falls back to the bundled asset path, so a row always has something
        // to load.
        String url = TextUtils.isEmpty(imageUrl) ? DEFAULT_IMAGE_URL : imageUrl;
        ImageLoader.getInstance().displayImage(url, holder.imageView, options);
    }

    /**
     * The list never ends while the background scrolls.
     */
    @Override
    public int getItemCount() {
        // Because the count is Integer.MAX_VALUE, positions are not indices into any list; each
        // one maps to the same image.
        return Integer.MAX_VALUE;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
