/*
 * Initializes the shared ImageLoader singleton with memory and disk caching. It returns early if
 * the loader is already initialized, so an existing configuration is kept.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 在 Application 未初始化 ImageLoader 的进程中使用默认配置初始化
 */
public class ImageLoaderHelper {

    public static void initImageLoader(Context context) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The application context avoids holding the caller. Thread priority is NORM_PRIORITY - 2,
        // which is 3; LIFO serves the newest requests first; and only one size per image stays in
        // the memory cache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .defaultDisplayImageOptions(options)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
